package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.mine.other.ui.adpter.MyWorksAdapter;
import com.pelleza.huabanapp.model.ArtGalleryRespository;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UseInfoPresenter extends BasePresenter<ArtGalleryRespository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;
    private MyWorksAdapter mMyWorksAdapter;
    private View empty_view;
    private int page = 0;

    public UseInfoPresenter(a_2 appComponent, MyWorksAdapter mMyWorksAdapter, View view) {
        super(appComponent.j().d(ArtGalleryRespository.class));
        this.mRxErrorHandler = appComponent.e();
        this.mApplication = appComponent.a();
        this.mMyWorksAdapter = mMyWorksAdapter;
        empty_view = view;
    }

    public void requestData(Message message) {
        f_2 view = message.f();
        boolean showDialog = (boolean) message.g[0];
        boolean isRefresh = (boolean) message.g[1];
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        mModel.getWorksByUserId(page).subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showDialog) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(() -> {
                    if (showDialog) {
                        view.hideLoading();
                    }
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<ArtGalleryBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<ArtGalleryBean>> data) {
                        view.hideLoading();
                        if (data.getCode() != 500 && data.getRetcode() == 0) {
                            if (page == 0 && data.getData().getRows().isEmpty()) {
                                mMyWorksAdapter.setNewInstance(null);
                                mMyWorksAdapter.setEmptyView(empty_view);
                            } else if (page > 0 && data.getData().getRows().isEmpty()) {
                                message.a = 2;
                            } else {
                                if (isRefresh) {
                                    message.a = 0;
                                    mMyWorksAdapter.setNewInstance(data.getData().getRows());
                                    mMyWorksAdapter.notifyDataSetChanged();
                                } else {
                                    message.a = 1;
                                    mMyWorksAdapter.addData(data.getData().getRows());
                                }
                            }
                            message.h();
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });
    }

}
