/*
 * Fetches order details and a user's paged order list through CourseRespository. getOrderDetail
 * gives one order to an OrderContract.OrderDetailView. requestData uses a one-based page counter
 * kept across calls and receives the adapter and empty view inside the message. It fills the
 * adapter or shows the empty view and reports to the target through msg.what: 0 for a refresh, 1
 * for a load-more, 2 when a later page is empty. Both requests run on an io thread, are retried on
 * failure, and deliver to the main thread.
 */
package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.mine.other.contract.OrderContract;
import com.pelleza.huabanapp.mine.other.ui.adpter.MineOrderAdapter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class OrderPresenter extends BasePresenter<CourseRespository> {


    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;


    public OrderPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
    }
    /**
     * One-based, unlike the zero-based counters of the other list presenters: a refresh asks for
     * page 1, and page 1 is the one checked for an empty list.
     */
    private int page = 1;



    /**
     * 获取订单详情
     * @param orderId
     * @param msg
     */
    public void getOrderDetail(String orderId, final Message msg) {
        // The target must implement OrderContract.OrderDetailView, and msg.objs[0] must be a
        // Boolean that controls the loading dialog.
        final OrderContract.OrderDetailView view = (OrderContract.OrderDetailView) msg.getTarget();
        boolean showDialog = (boolean) msg.objs[0];

        mModel.getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showDialog) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (showDialog)
                        view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<MineOrderBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MineOrderBean> data) {
                        view.hideLoading();
                        // Only retcode decides success here; the code field is not checked, unlike
                        // the list request.
                        if (data.getRetcode() == 0) {
                            view.setDetail(data.getData());
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });
    }



    public void requestData(String userId, Message msg) {
        final IView view = msg.getTarget();
        // msg.objs layout: 0 the adapter to fill, 1 the empty view, 2 show loading, 3 refresh
        // (true) or load-more (false).
        MineOrderAdapter mMineOrderAdapter = (MineOrderAdapter) msg.objs[0];
        View empty_view = (View) msg.objs[1];
        boolean isNeedLoading = (boolean) msg.objs[2];
        boolean isFresh = (boolean) msg.objs[3];

        // Example: a refresh requests page 1 and a load-more then requests page 2; if page 2
        // fails, page returns to 1, so the next load-more asks for page 2 again.
        if (isFresh) {
            page = 1;
        } else {
            page++;
        }

        mModel.getOrderList(userId,page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isNeedLoading) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {// 请求失败: 退回页码, 结束刷新或加载, 可再次加载这一页
                    if (!isFresh) {
                        page--;
                    }
                    // A failed refresh reports 0 and a failed load-more reports 1, so the target
                    // stops the right indicator.
                    msg.what = isFresh ? 0 : 1;
                    msg.handleMessageToTargetUnrecycle();
                })
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<MineOrderBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<MineOrderBean>> response) {
                        view.hideLoading();
                        if (response.getRetcode() == 0 && response.getCode()==0) {
                            // An empty first page clears the adapter and shows the empty view;
                            // msg.what keeps its incoming value.
                            if (page == 1 && response.getData().isEmpty()) {
                                mMineOrderAdapter.setNewInstance(null);
                                mMineOrderAdapter.setEmptyView(empty_view);
                            } else if (page > 1 && response.getData().isEmpty()) {
                                msg.what = 2;
                            } else {
                                if (isFresh) {
                                    msg.what = 0;
                                    mMineOrderAdapter.setNewInstance(response.getData());
                                } else {
                                    msg.what = 1;
                                    mMineOrderAdapter.addData(response.getData());
                                }
                            }
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Reports retcode when it is nonzero, otherwise code. Example: retcode
                            // 0 with code 5 reports 5; retcode 3 with code 5 reports 3.
                            serviceException(response.getRetcode() != 0 ? response.getRetcode() : response.getCode(), response.getMsg());
                        }
                    }
                });
    }
}
