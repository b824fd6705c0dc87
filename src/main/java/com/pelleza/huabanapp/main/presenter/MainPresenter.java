package com.pelleza.huabanapp.main.presenter;

import android.app.Application;

import com.pelleza.huabanapp.main.contract.MainContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.LoginRepository;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;
import h.a.a.g.d_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MainPresenter extends BasePresenter<LoginRepository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;


    public MainPresenter(a_2 appCompont) {
        super(appCompont.j().d(LoginRepository.class));
        this.mRxErrorHandler = appCompont.e();
        this.mApplication = appCompont.a();
    }

    public void update(Message msg) {
        MainContract.MainUpdateDetailView view = ((MainContract.MainUpdateDetailView) msg.f());
        mModel.update(d_2.r(view.getContexts()))
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading("请求中...");
                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UpdateBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UpdateBean> updateBeanBaseResponse) {
                        view.hideLoading();
                        view.setUpdateDetail(updateBeanBaseResponse.getData());
                    }
                });
    }
}
