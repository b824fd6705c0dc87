package com.pelleza.huabanapp.course.presener;

import android.view.View;

import com.pelleza.huabanapp.course.ui.adpter.CommentListAdpter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.CommentContentBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommentListPresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;
    private CommentListAdpter mCommentListAdpter;
    private int page = 1;


    public CommentListPresenter(a_2 app, CommentListAdpter commentListAdpter) {
        super(app.j().d(CourseRespository.class));
        this.mRxErrorHandler = app.e();
        this.mCommentListAdpter = commentListAdpter;
    }

    public void getCommentList(int id,int type, Message msg) {
        f_2 baseView = msg.f();
        boolean showloading = (boolean) msg.g[0];
        View empty = (View) msg.g[1];
        boolean refresh = (boolean) msg.g[2];
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }

        ((CourseRespository) mModel).getCommentList( id, type,page)
                .subscribeOn(b_2.c())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showloading) baseView.showLoading("请求中...");
                }).subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(baseView::hideLoading)
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<CommentContentBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<CommentContentBean>> o) {
                        baseView.hideLoading();
                        if (o.getRetcode() == 0 && o.getCode() == 0) {
                            if (page == 1 && o.getData().isEmpty()) {
                                mCommentListAdpter.setNewInstance(null);
                                mCommentListAdpter.setEmptyView(empty);
                            } else if (page > 1 && o.getData().isEmpty()) {
                                msg.a = 2;

                            } else if (refresh) {
                                msg.a = 0;
                                mCommentListAdpter.setNewInstance(o.getData());
                            } else {
                                msg.a = 1;
                                mCommentListAdpter.addData(o.getData());
                            }
                            msg.h();
                        } else {
                            serviceException(o.getCode(), o.getMsg());

                        }
                    }
                });
    }
}
