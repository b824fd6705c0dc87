package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.mine.other.ui.adpter.MsgNotificationAdapter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.entity.MsgNotificationBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MsgNotficaionPresenter extends BasePresenter<CourseRespository> {

    private int page = 0;
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    private MsgNotificationAdapter mMsgNotificationAdapter;
    private View empty_view;

    public MsgNotficaionPresenter(a_2 appComponent, MsgNotificationAdapter mMsgNotificationAdapter, View empty_view) {
        super(appComponent.j().d(CourseRespository.class));
        this.mRxErrorHandler = appComponent.e();
        this.mApplication = appComponent.a();
        this.mMsgNotificationAdapter = mMsgNotificationAdapter;
        this.empty_view = empty_view;
    }

    /**
     * 请求数据
     *
     * @param msg msg.g0 判断是否需要显示loading<br>
     *            msg.g1 判断是否需要进行下拉定位true:刷新请求 false:加载更多请求
     */
    public void requestData(Message msg) {
        final f_2 view = (f_2) msg.f();
        boolean isNeedLoading = (boolean) msg.g[0];
        boolean isFresh = (boolean) msg.g[1];

        if (isFresh) {
            page = 0;
        } else {
            page++;
        }


        mModel.getNotification(page)
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(d -> {
                    addDispose(d);
                    if (isNeedLoading) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(() -> {
                    if (isNeedLoading)
                        view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<MsgNotificationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<MsgNotificationBean>> accountBeanBaseResponse) {
                        view.hideLoading();
                        if (accountBeanBaseResponse.getRetcode() == 0) {
                            if (page == 0 && accountBeanBaseResponse.getData().getRows().isEmpty()) {
                                mMsgNotificationAdapter.setNewInstance(null);
                                mMsgNotificationAdapter.setEmptyView(empty_view);
                            } else if (page > 0 && accountBeanBaseResponse.getData().getRows().isEmpty()) {
                                msg.a = 2;
                            } else {
                                if (isFresh) {
                                    msg.a = 0;
                                    mMsgNotificationAdapter.setNewInstance(accountBeanBaseResponse.getData().getRows());
                                } else {
                                    msg.a = 1;
                                    mMsgNotificationAdapter.addData(accountBeanBaseResponse.getData().getRows());
                                }
                            }
                            msg.h();
                        } else {
                            serviceException(accountBeanBaseResponse.getRetcode(), accountBeanBaseResponse.getMsg());
                        }
                    }
                });
    }
}
