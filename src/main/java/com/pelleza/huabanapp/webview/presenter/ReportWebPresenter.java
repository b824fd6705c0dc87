package com.pelleza.huabanapp.webview.presenter;

import android.app.Application;

import com.pelleza.huabanapp.mine.other.ui.activity.MineOtherPageActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.ShareH5Bean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.webview.ReportWebViewActivity;
import com.pelleza.huabanapp.webview.contract.ClassDetailContract;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;
import h.a.a.f.d_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ReportWebPresenter extends BasePresenter<MineRepository> {

    private Application mApplication;
    private RxErrorHandler mRxErrorHandler;


    public ReportWebPresenter(a_2 appComponent) {
        super(appComponent.j().d(MineRepository.class));
        this.mApplication = appComponent.a();
        this.mRxErrorHandler = appComponent.e();
    }

    /**
     * 获取分享的信息
     */
    public void getShare(String contentId, Message message) {
        ClassDetailContract.View view = (ClassDetailContract.View) message.f();
        mModel.getShare(contentId).subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<ShareH5Bean>>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<ShareH5Bean> shareBeanBaseResponse) {
                        if (shareBeanBaseResponse.getRetcode() == 0 && shareBeanBaseResponse.getCode() == 0) {
                            view.setShare(shareBeanBaseResponse.getData());
                        } else {
                            serviceException(shareBeanBaseResponse.getCode(), shareBeanBaseResponse.getMsg());
                        }
                    }
                });
    }

    public void joinArt(String artId, Message message) {
        f_2 joinArtContract = message.f();
        boolean isLoading = (Boolean) message.g[0];
        mModel.joinArt(artId).subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isLoading) {
                        joinArtContract.showLoading("请求中...");
                    }
                }).subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getRetcode() == 0 && baseResponse.getCode() == 0) {
                            joinArtContract.showMessage("参加成功");
                            joinArtContract.hideLoading();
                            d_2.h().m(ReportWebViewActivity.class);
                            d_2.h().m(MineOtherPageActivity.class);
                        } else {
                            serviceException(baseResponse.getCode(), baseResponse.getMsg());
                        }
                    }
                });
    }
}
