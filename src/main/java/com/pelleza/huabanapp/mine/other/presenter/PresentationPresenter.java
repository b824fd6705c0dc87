package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.mine.other.ui.adpter.MyEvaluationAdapter;
import com.pelleza.huabanapp.mine.other.ui.adpter.MyMonthAdapter;
import com.pelleza.huabanapp.mine.other.ui.adpter.PresentationAdpter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PresentationPresenter extends BasePresenter<CourseRespository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;
    private View empty_view;
    private int page = 0;

    public PresentationPresenter(a_2 appComponent, View view) {
        super(appComponent.j().d(CourseRespository.class));
        this.mRxErrorHandler = appComponent.e();
        this.mApplication = appComponent.a();
        empty_view = view;
    }

    public void getUserAllReport(Message message) {
        f_2 view = message.f();
        boolean showDialog = (boolean) message.g[0];
        boolean isRefresh = (boolean) message.g[1];
        PresentationAdpter adpter = (PresentationAdpter) message.g[2];
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        mModel.getUserAllReport(page).subscribeOn(b_2.c())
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
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<PresentationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<PresentationBean>> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 && data.getCode() == 0) {
                            if (page == 0 && data.getData().getRows().isEmpty()) {
                                adpter.setNewInstance(null);
                                adpter.setEmptyView(empty_view);
                            } else if (page > 0 && data.getData().getRows().isEmpty()) {
                                message.a = 2;
                            } else {
                                if (isRefresh) {
                                    message.a = 0;
                                    adpter.setNewInstance(data.getData().getRows());
                                } else {
                                    message.a = 1;
                                    adpter.addData(data.getData().getRows());
                                }
                            }
                            message.h();
                        } else {
                            serviceException(data.getCode(), data.getMsg());
                        }
                    }
                });
    }

    public void getUserMonthReport(Message message) {
        f_2 view = message.f();
        boolean showDialog = (boolean) message.g[0];
        boolean isRefresh = (boolean) message.g[1];
        MyMonthAdapter adpter = (MyMonthAdapter) message.g[2];
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        mModel.getUserMonthReport(page).subscribeOn(b_2.c())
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
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<PresentationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<PresentationBean>> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 && data.getCode() == 0) {
                            if (page == 0 && data.getData().getRows().isEmpty()) {
                                adpter.setNewInstance(null);
                                adpter.setEmptyView(empty_view);
                            } else if (page > 0 && data.getData().getRows().isEmpty()) {
                                message.a = 2;
                            } else {
                                if (isRefresh) {
                                    message.a = 0;
                                    adpter.setNewInstance(data.getData().getRows());
                                } else {
                                    message.a = 1;
                                    adpter.addData(data.getData().getRows());
                                }
                            }
                            message.h();
                        } else {
                            serviceException(data.getCode(), data.getMsg());
                        }
                    }
                });
    }

    public void getUserTestReport(Message message) {
        f_2 view = message.f();
        boolean showDialog = (boolean) message.g[0];
        boolean isRefresh = (boolean) message.g[1];
        MyEvaluationAdapter adpter = (MyEvaluationAdapter) message.g[2];
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        mModel.getUserTestReport(page).subscribeOn(b_2.c())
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
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<PresentationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<PresentationBean>> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 && data.getCode() == 0) {
                            if (page == 0 && data.getData().getRows().isEmpty()) {
                                adpter.setNewInstance(null);
                                adpter.setEmptyView(empty_view);
                            } else if (page > 0 && data.getData().getRows().isEmpty()) {
                                message.a = 2;
                            } else {
                                if (isRefresh) {
                                    message.a = 0;
                                    adpter.setNewInstance(data.getData().getRows());
                                } else {
                                    message.a = 1;
                                    adpter.addData(data.getData().getRows());
                                }
                            }
                            message.h();
                        } else {
                            serviceException(data.getCode(), data.getMsg());
                        }
                    }
                });
    }

}
