/*
 * Pages through three kinds of user reports (all, monthly and test) from CourseRespository and
 * puts each page into the list adapter the view passes in. Each loader reads the dialog flag, the
 * refresh flag and the adapter from the Message. It moves the page counter, requests that page off
 * the main thread and handles the result on the main thread. It then sends the Message back to its
 * target with what set to 0 for a finished refresh, 1 for a finished load-more and 2 for no more
 * rows. All three loaders share one page counter and one empty view.
 */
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

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PresentationPresenter extends BasePresenter<CourseRespository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;
    private View empty_view;
    /**
     * Zero-based page index shared by all three loaders, so a load-more after a different list's
     * request continues from that list's counter unless a refresh resets it first.
     */
    private int page = 0;

    public PresentationPresenter(AppComponent appComponent, View view) {
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
        empty_view = view;
    }

    /**
     * Expects message.objs as [Boolean showDialog, Boolean isRefresh, PresentationAdpter]; the
     * casts throw if the caller orders or types them differently.
     */
    public void getUserAllReport(Message message) {
        IView view = message.getTarget();
        boolean showDialog = (boolean) message.objs[0];
        boolean isRefresh = (boolean) message.objs[1];
        PresentationAdpter adpter = (PresentationAdpter) message.objs[2];
        // A refresh always asks for page 0; a load-more asks for the next page, e.g. after pages 0
        // and 1 have loaded it requests page 2.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        // The request itself runs on the io scheduler, while observeOn further down moves results,
        // errors and the finally step to the main thread so the adapter and view can be touched.
        mModel.getUserAllReport(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) placed after this step makes this callback run
                    // on the main thread, which showLoading needs; the disposable is registered
                    // with the presenter so the request can be cancelled with it.
                    addDispose(disposable);
                    if (showDialog) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {// 请求失败: 退回页码, 结束刷新或加载, 可再次加载这一页
                    // Example: a load-more that moved page from 2 to 3 and then fails puts it back
                    // to 2, so the next load-more asks for page 3 again; a failed refresh leaves
                    // page at 0.
                    if (!isRefresh) {
                        page--;
                    }
                    message.what = isRefresh ? 0 : 1;
                    message.handleMessageToTargetUnrecycle();
                })
                .doFinally(() -> {
                    // Runs after success and after error, so the dialog opened in doOnSubscribe is
                    // always closed when one was shown.
                    if (showDialog) {
                        view.hideLoading();
                    }
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<PresentationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<PresentationBean>> data) {
                        // Called on every response, whether or not showDialog opened a dialog.
                        view.hideLoading();
                        // Only a response with retcode 0 and code 0 counts as success; any other
                        // response goes to serviceException and the Message is not sent back, so
                        // the view's refresh or load-more state is not ended here.
                        if (data.getRetcode() == 0 && data.getCode() == 0) {
                            // Empty first page: the list is cleared and the shared empty view is
                            // shown; message.what is left as the caller set it before the Message
                            // is sent.
                            if (page == 0 && data.getData().getRows().isEmpty()) {
                                adpter.setNewInstance(null);
                                adpter.setEmptyView(empty_view);
                            } else if (page > 0 && data.getData().getRows().isEmpty()) {
                                // Empty later page means no more data; page is not rolled back, so
                                // e.g. an empty page 3 leaves page at 3 and the next load-more
                                // asks for 4.
                                message.what = 2;
                            } else {
                                if (isRefresh) {
                                    message.what = 0;
                                    adpter.setNewInstance(data.getData().getRows());
                                } else {
                                    message.what = 1;
                                    adpter.addData(data.getData().getRows());
                                }
                            }
                            // Sent on every success branch, carrying what 0, 1 or 2 (or the
                            // caller's own value for an empty first page).
                            message.handleMessageToTargetUnrecycle();
                        } else {
                            serviceException(data.getCode(), data.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as getUserAllReport for monthly reports, with a MyMonthAdapter in objs[2] and the
     * same shared page counter.
     */
    public void getUserMonthReport(Message message) {
        IView view = message.getTarget();
        boolean showDialog = (boolean) message.objs[0];
        boolean isRefresh = (boolean) message.objs[1];
        MyMonthAdapter adpter = (MyMonthAdapter) message.objs[2];
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        mModel.getUserMonthReport(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showDialog) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {// 请求失败: 退回页码, 结束刷新或加载, 可再次加载这一页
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
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<PresentationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<PresentationBean>> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 && data.getCode() == 0) {
                            if (page == 0 && data.getData().getRows().isEmpty()) {
                                adpter.setNewInstance(null);
                                adpter.setEmptyView(empty_view);
                            } else if (page > 0 && data.getData().getRows().isEmpty()) {
                                message.what = 2;
                            } else {
                                if (isRefresh) {
                                    message.what = 0;
                                    adpter.setNewInstance(data.getData().getRows());
                                } else {
                                    message.what = 1;
                                    adpter.addData(data.getData().getRows());
                                }
                            }
                            message.handleMessageToTargetUnrecycle();
                        } else {
                            serviceException(data.getCode(), data.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as getUserAllReport for test reports, with a MyEvaluationAdapter in objs[2] and
     * the same shared page counter.
     */
    public void getUserTestReport(Message message) {
        IView view = message.getTarget();
        boolean showDialog = (boolean) message.objs[0];
        boolean isRefresh = (boolean) message.objs[1];
        MyEvaluationAdapter adpter = (MyEvaluationAdapter) message.objs[2];
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        mModel.getUserTestReport(page).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showDialog) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {// 请求失败: 退回页码, 结束刷新或加载, 可再次加载这一页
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
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<PresentationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<PresentationBean>> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 && data.getCode() == 0) {
                            if (page == 0 && data.getData().getRows().isEmpty()) {
                                adpter.setNewInstance(null);
                                adpter.setEmptyView(empty_view);
                            } else if (page > 0 && data.getData().getRows().isEmpty()) {
                                message.what = 2;
                            } else {
                                if (isRefresh) {
                                    message.what = 0;
                                    adpter.setNewInstance(data.getData().getRows());
                                } else {
                                    message.what = 1;
                                    adpter.addData(data.getData().getRows());
                                }
                            }
                            message.handleMessageToTargetUnrecycle();
                        } else {
                            serviceException(data.getCode(), data.getMsg());
                        }
                    }
                });
    }

}
