/*
 * Loads the user's works page by page from ArtGalleryRespository into a MyWorksAdapter given at
 * construction. requestData moves the page counter and requests the page, retrying failed
 * requests. It fills or appends the adapter on the main thread and reports 0 (refreshed), 1
 * (loaded more) or 2 (no more rows) back to the view through Message.what.
 */
package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.mine.other.ui.adpter.MyWorksAdapter;
import com.pelleza.huabanapp.model.ArtGalleryRespository;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UseInfoPresenter extends BasePresenter<ArtGalleryRespository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;
    /**
     * The one adapter every requestData call fills; unlike PresentationPresenter it is not taken
     * from the Message.
     */
    private MyWorksAdapter mMyWorksAdapter;
    private View empty_view;
    private int page = 0;

    public UseInfoPresenter(AppComponent appComponent, MyWorksAdapter mMyWorksAdapter, View view) {
        super(appComponent.repositoryManager().createRepository(ArtGalleryRespository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
        this.mMyWorksAdapter = mMyWorksAdapter;
        empty_view = view;
    }

    /**
     * Expects message.objs as [Boolean showDialog, Boolean isRefresh]; page 0 on refresh,
     * otherwise one past the last requested page.
     */
    public void requestData(Message message) {
        IView view = message.getTarget();
        boolean showDialog = (boolean) message.objs[0];
        boolean isRefresh = (boolean) message.objs[1];
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        // RetryWithDelay sits before doOnSubscribe, so a retry resubscribes only to the request:
        // the loading dialog is shown once, and doOnError runs only after the retries are used up.
        mModel.getWorksByUserId(page).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showDialog) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {// 请求失败: 退回页码, 结束刷新或加载, 可再次加载这一页
                    // A failed load-more hands its page number back, so the next load-more
                    // requests the same page again.
                    if (!isRefresh) {
                        page--;
                    }
                    message.what = isRefresh ? 0 : 1;
                    message.handleMessageToTargetUnrecycle();
                })
                .doFinally(() -> {
                    if (showDialog) {
                        view.hideLoading();
                    }
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<ArtGalleryBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<ArtGalleryBean>> data) {
                        view.hideLoading();
                        // Success here is any code other than 500 together with retcode 0, and the
                        // failure path passes retcode rather than code to serviceException; the
                        // Message is not sent back on that path.
                        if (data.getCode() != 500 && data.getRetcode() == 0) {
                            if (page == 0 && data.getData().getRows().isEmpty()) {
                                mMyWorksAdapter.setNewInstance(null);
                                mMyWorksAdapter.setEmptyView(empty_view);
                            } else if (page > 0 && data.getData().getRows().isEmpty()) {
                                message.what = 2;
                            } else {
                                if (isRefresh) {
                                    message.what = 0;
                                    // After replacing the adapter's list, a full redraw is also
                                    // requested.
                                    mMyWorksAdapter.setNewInstance(data.getData().getRows());
                                    mMyWorksAdapter.notifyDataSetChanged();
                                } else {
                                    message.what = 1;
                                    mMyWorksAdapter.addData(data.getData().getRows());
                                }
                            }
                            message.handleMessageToTargetUnrecycle();
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });
    }

}
