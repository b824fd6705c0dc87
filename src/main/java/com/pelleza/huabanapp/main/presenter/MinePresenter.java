package com.pelleza.huabanapp.main.presenter;

import android.app.Application;

import com.pelleza.huabanapp.main.contract.MainContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.GsonUtil;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MinePresenter extends BasePresenter<MineRepository> {


    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    public MinePresenter(a_2 appComponent) {
        super(appComponent.j().d(MineRepository.class));
        this.mRxErrorHandler = appComponent.e();
        this.mApplication = appComponent.a();
    }

    public void requestData(Message msg) {
        MainContract.MineView view = ((MainContract.MineView) msg.f());
        mModel.getUserInfo()
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UserInfoBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> data) {
                        if (0 == data.getRetcode()) {
                            GsonUtil.saveUserInfo(mApplication, data.getData());
                            view.update(data.getData());
                            msg.a = 1;
                            msg.g();
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });

    }
}
