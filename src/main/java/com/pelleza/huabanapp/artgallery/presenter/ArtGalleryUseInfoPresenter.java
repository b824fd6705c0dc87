/*
 * Presenter that pages through the works returned by getWorksByUserId and feeds them to the
 * user-info adapter. Refresh resets the page counter to 0, load-more advances it, and a load-more
 * that still fails after three retries puts the counter back. Results reach the view through the
 * Message, with what set to 0 for refresh, 1 for load-more, or 2 when a later page is empty.
 */
package com.pelleza.huabanapp.artgallery.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.artgallery.ui.adpter.ArtGalleryUserInfoAdpter;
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

/**
 * 获取用户发布的图片
 */
public class ArtGalleryUseInfoPresenter extends BasePresenter<ArtGalleryRespository> {
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    private ArtGalleryUserInfoAdpter mArtGalleryUserInfoAdpter;
    private View empty_view;
    /**
     * Last requested page, shared between calls and changed only inside requestData.
     */
    private int page = 0;

    /**
     * The adapter parameter is stored as mArtGalleryUserInfoAdpter, and the created repository
     * becomes mModel.
     */
    public ArtGalleryUseInfoPresenter(AppComponent appComponent, ArtGalleryUserInfoAdpter mArtGalleryAdpter, View empty_view) {
        super(appComponent.repositoryManager().createRepository(ArtGalleryRespository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
        this.mArtGalleryUserInfoAdpter = mArtGalleryAdpter;
        this.empty_view = empty_view;
    }

    /**
     * Expects msg.objs[0] to be the show-loading flag and msg.objs[1] the refresh flag, both
     * Booleans; no page size is sent to the repository, only the page index.
     */
    public void requestData(Message msg) {
        final IView view = msg.getTarget();
        boolean isShowLoading = (boolean) msg.objs[0];// 是否显示加载框
        boolean pullToRefresh = (boolean) msg.objs[1];// 是否下拉刷新
        if (pullToRefresh) {
            page = 0;
        } else {
            // For example, with page at 0 after a refresh, a load-more asks for page 1.
            page++;
        }
        mModel.getWorksByUserId(page).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isShowLoading) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())// 指定doOnSubscribe回调线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())// 指定在主线程调用回调
                .doOnError(throwable -> {// 重试后仍失败: 退回页码, 结束刷新或加载, 可再次加载这一页
                    if (!pullToRefresh) {
                        // Rolling back keeps page on the last page that actually loaded, so a
                        // repeated load-more asks for the failed page again.
                        page--;
                    }
                    // Even on failure the view is sent the code of the action that ended: 0 for
                    // refresh, 1 for load-more.
                    msg.what = pullToRefresh ? 0 : 1;
                    msg.handleMessageToTargetUnrecycle();
                })
                .doFinally(() -> {
                    if (isShowLoading) {
                        view.hideLoading();
                    }
                })// 在事件完成后 无论是正常还是失败
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<ArtGalleryBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<ArtGalleryBean>> response) {
                        // This is called for every response regardless of isShowLoading; doFinally
                        // hides the indicator again when the flag is set.
                        view.hideLoading();
                        if (response.getRetcode() == 0) {
                            // 请求成功
                            if (page == 0 && response.getData().getRows().isEmpty()) {
                                // Page 0 came back empty: the adapter data is cleared and
                                // empty_view is attached, and msg.what is not changed before the
                                // dispatch below.
                                mArtGalleryUserInfoAdpter.setNewInstance(null);
                                mArtGalleryUserInfoAdpter.setEmptyView(empty_view);
                            } else if (page > 0 && response.getData().getRows().isEmpty()) {
                                // An empty page after the first gets code 2, and the adapter is
                                // left as it was.
                                msg.what = 2;
                            } else {
                                if (pullToRefresh) {
                                    msg.what = 0;// 下拉刷新数据
                                    // 刷新 setNewInstance
                                    mArtGalleryUserInfoAdpter.setNewInstance(response.getData().getRows());
                                } else {
                                    msg.what = 1;// 上拉加载  加载数据
                                    // addData 将数据集合传递进去
                                    mArtGalleryUserInfoAdpter.addData(response.getData().getRows());
                                }
                            }
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A non-zero retcode brings no adapter change and no message to the
                            // view; the code and text go to serviceException.
                            serviceException(response.getRetcode(), response.getMsg());
                        }
                    }
                });
    }
}
