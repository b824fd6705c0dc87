/*
 * Loads comments page by page into the injected adapter. getCommentList reads its flags from the
 * Message and moves the page counter. It requests that page on an IO thread. Back on the main
 * thread it replaces, appends to or empties the adapter, then sends the Message back to its view
 * with what set to the outcome. The page counter is the only state kept between calls, so refresh
 * and load-more calls share it.
 */
package com.pelleza.huabanapp.course.presener;

import android.view.View;

import com.pelleza.huabanapp.course.ui.adpter.CommentListAdpter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.CommentContentBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommentListPresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;
    private CommentListAdpter mCommentListAdpter;
    /**
     * Page number for the current or last request; starts at 1 and a refresh resets it to 1.
     */
    private int page = 1;


    public CommentListPresenter(AppComponent app, CommentListAdpter commentListAdpter) {
        super(app.repositoryManager().createRepository(CourseRespository.class));
        this.mRxErrorHandler = app.rxErrorHandler();
        this.mCommentListAdpter = commentListAdpter;
    }

    /**
     * Expects msg.objs to hold, in order, a Boolean show-loading flag, the View to use as the
     * empty view and a Boolean refresh flag; a null or wrongly typed entry fails on the cast or
     * unboxing.
     */
    public void getCommentList(int id,int type, Message msg) {
        IView baseView = msg.getTarget();
        boolean showloading = (boolean) msg.objs[0];
        View empty = (View) msg.objs[1];
        boolean refresh = (boolean) msg.objs[2];
        // A refresh restarts at page 1; otherwise the counter advances, so after pages 1 and 2 the
        // next load-more asks for page 3.
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }

        mModel.getCommentList( id, type,page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with the presenter so it can be disposed; the
                    // later subscribeOn runs this block and the loading dialog on the main thread
                    // while the request itself stays on IO.
                    addDispose(disposable);
                    if (showloading) baseView.showLoading("请求中...");
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(baseView::hideLoading)
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<CommentContentBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<CommentContentBean>> response) {
                        baseView.hideLoading();
                        if (response.getRetcode() == 0 && response.getCode() == 0) {
                            // An empty first page clears the list and shows the empty view; an
                            // empty later page sets what to 2; otherwise a refresh sets 0 and
                            // replaces the data, and a load-more sets 1 and appends it.
                            if (page == 1 && response.getData().isEmpty()) {
                                mCommentListAdpter.setNewInstance(null);
                                mCommentListAdpter.setEmptyView(empty);
                            } else if (page > 1 && response.getData().isEmpty()) {
                                msg.what = 2;

                            } else if (refresh) {
                                msg.what = 0;
                                mCommentListAdpter.setNewInstance(response.getData());
                            } else {
                                msg.what = 1;
                                mCommentListAdpter.addData(response.getData());
                            }
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A non-zero retcode or code is handled like a network error: the page
                            // rollback and view notification come first, then the server code and
                            // message go to serviceException.
                            onFailure();
                            serviceException(response.getCode(), response.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        onFailure();
                        super.onError(t);
                    }

                    //请求失败：收起刷新/加载状态，加载更多失败时页码退回，下次仍请求这一页
                    private void onFailure() {
                        if (!refresh) page -= 1;
                        msg.what = refresh ? 0 : 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }
}
