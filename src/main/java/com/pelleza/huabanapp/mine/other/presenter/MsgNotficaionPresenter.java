/*
 * Loads notification messages page by page into a MsgNotificationAdapter and empty view given at
 * construction. requestData sets a zero-based page counter: it resets on refresh and advances on
 * load-more. It then requests that page and fills the adapter from the rows of the paged result.
 * It reports the outcome to the message target through msg.what: 0 for a refresh, 1 for a
 * load-more, 2 when a later page is empty. Failures use the same 0 or 1 codes after rolling a
 * load-more's page back.
 */
package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.mine.other.ui.adpter.MsgNotificationAdapter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.entity.MsgNotificationBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MsgNotficaionPresenter extends BasePresenter<CourseRespository> {

    /**
     * Zero-based page index kept across calls; a refresh resets it to 0, a load-more increments it
     * before the request.
     */
    private int page = 0;
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    private MsgNotificationAdapter mMsgNotificationAdapter;
    private View empty_view;

    public MsgNotficaionPresenter(AppComponent appComponent, MsgNotificationAdapter mMsgNotificationAdapter, View empty_view) {
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
        this.mMsgNotificationAdapter = mMsgNotificationAdapter;
        this.empty_view = empty_view;
    }

    /**
     * 请求数据
     *
     * @param msg msg.objs[0] 判断是否需要显示loading<br>
     *            msg.objs[1] 判断是否需要进行下拉定位true:刷新请求 false:加载更多请求
     */
    public void requestData(Message msg) {
        final IView view = msg.getTarget();
        // msg.objs[0] and msg.objs[1] must be Booleans; a missing or non-Boolean value throws
        // before any request is made.
        boolean isNeedLoading = (boolean) msg.objs[0];
        boolean isFresh = (boolean) msg.objs[1];

        // Example: refresh asks for page 0, then load-more asks for 1; if that fails the counter
        // returns to 0, so the next load-more retries page 1.
        if (isFresh) {
            page = 0;
        } else {
            page++;
        }


        // The request takes only the page number; no user id is passed.
        mModel.getNotification(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(d -> {
                    addDispose(d);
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
                    // can end whichever indicator is running.
                    msg.what = isFresh ? 0 : 1;
                    msg.handleMessageToTargetUnrecycle();
                })
                .doFinally(() -> {
                    if (isNeedLoading)
                        view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<MsgNotificationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<MsgNotificationBean>> response) {
                        view.hideLoading();
                        if (response.getRetcode() == 0) {
                            // An empty row list on page 0 clears the adapter and shows the empty
                            // view without changing msg.what.
                            if (page == 0 && response.getData().getRows().isEmpty()) {
                                mMsgNotificationAdapter.setNewInstance(null);
                                mMsgNotificationAdapter.setEmptyView(empty_view);
                            } else if (page > 0 && response.getData().getRows().isEmpty()) {
                                msg.what = 2;
                            } else {
                                if (isFresh) {
                                    msg.what = 0;
                                    mMsgNotificationAdapter.setNewInstance(response.getData().getRows());
                                } else {
                                    msg.what = 1;
                                    mMsgNotificationAdapter.addData(response.getData().getRows());
                                }
                            }
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            serviceException(response.getRetcode(), response.getMsg());
                        }
                    }
                });
    }
}
