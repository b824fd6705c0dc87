package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;

import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.mine.other.contract.SettingContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.LoginRepository;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.GsonUtil;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;
import h.a.a.f.d_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LoginoutPresenter extends BasePresenter<LoginRepository> {
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;


    public LoginoutPresenter(a_2 appComponent){
        super(appComponent.j().d(LoginRepository.class));
        this.mRxErrorHandler = appComponent.e();
        this.mApplication = appComponent.a();
    }

    public void logout(Message msg) {
        final f_2 view = (f_2) msg.f();

        mModel.logout()
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(d -> {
                    addDispose(d);
                    view.showLoading("退出中...");
                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 ) {
                            GsonUtil.logout(mApplication);
                            d_2.h().n();
                            d_2.h().z(LoginActivity.class);
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });
    }

    public void update(Message msg) {
        final SettingContract.UpdateDetailView view = (SettingContract.UpdateDetailView) msg.f();

        mModel.update(h.a.a.g.d_2.r(view.getContexts()))
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(d -> {
                    addDispose(d);
                    view.showLoading("请求中...");
                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UpdateBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UpdateBean> data) {
                        view.hideLoading();
                        view.setUpdateDetail(data.getData());
                    }
                });
    }
}
