package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.mine.other.contract.OrderContract;
import com.pelleza.huabanapp.mine.other.ui.adpter.MineOrderAdapter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class OrderPresenter extends BasePresenter<CourseRespository> {


    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;


    public OrderPresenter(a_2 appComponent){
        super(appComponent.j().d(CourseRespository.class));
        this.mRxErrorHandler = appComponent.e();
        this.mApplication = appComponent.a();
    }
    private int page = 1;



    /**
     * 获取订单详情
     * @param orderId
     * @param msg
     */
    public void getOrderDetail(String orderId, final Message msg) {
        final OrderContract.OrderDetailView view = (OrderContract.OrderDetailView) msg.f();
        boolean showDialog = (boolean) msg.g[0];

        mModel.getOrderDetail(orderId)
                .subscribeOn(b_2.c())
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
                    if (showDialog)
                        view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<MineOrderBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MineOrderBean> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0) {
                            view.setDetail(data.getData());
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });
    }



    public void requestData(String orderStatus, Message msg) {
        final f_2 view = (f_2) msg.f();
        MineOrderAdapter mMineOrderAdapter = (MineOrderAdapter) msg.g[0];
        View empty_view = (View) msg.g[1];
        boolean isNeedLoading = (boolean) msg.g[2];
        boolean isFresh = (boolean) msg.g[3];

        if (isFresh) {
            page = 1;
        } else {
            page++;
        }

        mModel.getOrderList(orderStatus,page)
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isNeedLoading) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<MineOrderBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<MineOrderBean>> inviteBeanList) {
                        view.hideLoading();
                        if (inviteBeanList.getRetcode() == 0 && inviteBeanList.getCode()==0) {
                            if (page == 1 && inviteBeanList.getData().isEmpty()) {
                                mMineOrderAdapter.setNewInstance(null);
                                mMineOrderAdapter.setEmptyView(empty_view);
                            } else if (page > 1 && inviteBeanList.getData().isEmpty()) {
                                msg.a = 2;
                            } else {
                                if (isFresh) {
                                    msg.a = 0;
                                    mMineOrderAdapter.setNewInstance(inviteBeanList.getData());
                                } else {
                                    msg.a = 1;
                                    mMineOrderAdapter.addData(inviteBeanList.getData());
                                }
                            }
                            msg.h();
                        } else {
                            serviceException(inviteBeanList.getCode(), inviteBeanList.getMsg());
                        }
                    }
                });
    }
}
