/*
 * Loads the teacher's evaluation list one page at a time for a given status and puts it into the
 * shared adapter. getTeacherReport reads its options from the Message and moves the page counter.
 * It then runs the repository call through a flatMap that blanks repeated dates, retries failures,
 * and shows and hides loading on the main thread. It reports back by setting msg.what and handing
 * the message to its target view. The page field persists between calls, so a refresh restarts
 * from zero and a load-more builds on the last page that succeeded.
 */
package com.pelleza.huabanapp.teacher.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.teacher.ui.adpter.TeacherEvaluateAdpter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.jessyan.art.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TeacherStatusPresener extends BasePresenter<TeacherRepository> {
    private Application mApplication;
    private TeacherEvaluateAdpter mTeacherEvaluateAdpter;
    private RxErrorHandler mRxErrorHandler;
    /**
     * Index of the last page requested. A refresh sets it to 0 and a load-more increments it
     * before the request. An empty or failed load-more decrements it again, so the next attempt
     * asks for the same index.
     */
    private int page = 0;


    public TeacherStatusPresener(AppComponent component, TeacherEvaluateAdpter adapter) {
        super(component.repositoryManager().createRepository(TeacherRepository.class));
        this.mApplication = component.application();
        this.mRxErrorHandler = component.rxErrorHandler();
        this.mTeacherEvaluateAdpter = adapter;


    }


    /**
     * Expects msg.objs to hold, in this order, a Boolean for showing the loading dialog, a Boolean
     * for refresh versus load-more, the View to show when the first page is empty, and an Integer
     * status for the repository. Other types fail the casts, and the message target must be an
     * IView.
     */
    public void getTeacherReport(Message msg) {

        IView view = (IView) msg.getTarget();
        boolean isShowLoading = (boolean) msg.objs[0];
        boolean pullToRefresh = (boolean) msg.objs[1];
        View emptyView = (View) msg.objs[2];
        int status = (int) msg.objs[3];
        if (pullToRefresh) {
            page = 0;
        } else {
            page++;
        }

        // Error replies pass through unchanged. A good reply is rebuilt with the same total, codes
        // and message, so that only the first row of each run of same-day entries keeps its
        // createTime.
        mModel.getTeacherReport(page, status).flatMap(new Function<BaseResponse<PageListBean<TeacherEvaluateBean>>, ObservableSource<BaseResponse<PageListBean<TeacherEvaluateBean>>>>() {


            @Override
            public ObservableSource<BaseResponse<PageListBean<TeacherEvaluateBean>>> apply(BaseResponse<PageListBean<TeacherEvaluateBean>> teacherEvaluateBeanPageListBean) throws Exception {
                if (teacherEvaluateBeanPageListBean.getRetcode() != 0 || teacherEvaluateBeanPageListBean.getCode() != 0) {//出错的应答(可能不带数据)原样交给下面提示
                    return Observable.just(teacherEvaluateBeanPageListBean);
                }
                BaseResponse<PageListBean<TeacherEvaluateBean>> response = new BaseResponse<>();
                PageListBean<TeacherEvaluateBean> pageListBean = new PageListBean<>();
                List<TeacherEvaluateBean> mPageListBeans = new ArrayList<>();
                String data = "";
                // data holds the first ten characters of the last row that kept its time, and a
                // row whose time contains it is blanked. Rows are changed in place and then added
                // to the new list. Example: rows 0 and 1 share a ten-character prefix P and row 2
                // starts with Q. Row 0 sets data to P, row 1 is blanked, and row 2 sets data to Q
                // and keeps its time.
                for (int i = 0; i < teacherEvaluateBeanPageListBean.getData().getRows().size(); i++) {
                    if (i > 0) {
                        if (teacherEvaluateBeanPageListBean.getData().getRows().get(i).getCreateTime().contains(data)) {
                            teacherEvaluateBeanPageListBean.getData().getRows().get(i).setCreateTime("");
                        } else {
                            data = teacherEvaluateBeanPageListBean.getData().getRows().get(i).getCreateTime().substring(0, 10);
                        }
                    } else {
                        data = teacherEvaluateBeanPageListBean.getData().getRows().get(i).getCreateTime().substring(0, 10);
                    }
                    mPageListBeans.add(teacherEvaluateBeanPageListBean.getData().getRows().get(i));
                }
                pageListBean.setTotal(teacherEvaluateBeanPageListBean.getData().getTotal());
                pageListBean.setRows(mPageListBeans);

                response.setRetcode(teacherEvaluateBeanPageListBean.getRetcode());
                response.setCode(teacherEvaluateBeanPageListBean.getCode());
                response.setMsg(teacherEvaluateBeanPageListBean.getMsg());
                response.setData(pageListBean);
                return Observable.just(response);
            }
        })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                    addDispose(disposable);
                    if (isShowLoading) {
                        view.showLoading("请求中...");
                    }

                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<TeacherEvaluateBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<TeacherEvaluateBean>> teacher) {
                        view.hideLoading();
                        if (teacher.getRetcode() == 0 && teacher.getCode() == 0) {


                            // An empty first page clears the adapter and shows emptyView without
                            // setting what. Otherwise 2 means no more pages, 0 ends a refresh and
                            // replaces the list, and 1 ends a load-more and appends to it.
                            if (page == 0 && teacher.getData().getRows().isEmpty()) {
                                mTeacherEvaluateAdpter.setNewInstance(null);
                                mTeacherEvaluateAdpter.setEmptyView(emptyView);
                            } else if (page > 0 && teacher.getData().getRows().isEmpty()) {//如果没有更多数据则禁用上拉加载更多功能
                                // Undoes the increment made before the request, so the next
                                // load-more asks for this same page again.
                                page--;
                                msg.what = 2;
                            } else {
                                if (pullToRefresh) {
                                    msg.what = 0;
                                    mTeacherEvaluateAdpter.setNewInstance(teacher.getData().getRows());
                                } else {//上拉加载更多
                                    msg.what = 1;
                                    mTeacherEvaluateAdpter.addData(teacher.getData().getRows());
                                }
                            }
                            msg.handleMessageToTargetUnrecycle();

                        } else {
                            // A non-zero retcode or code shows the server message and is then
                            // handled like a failed load.
                            serviceException(teacher.getCode(), teacher.getMsg());
                            loadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadFailed();
                    }

                    //这一页没有取到: 页码退回, 结束刷新或加载更多
                    private void loadFailed() {
                        // A refresh keeps page at 0, while a load-more steps back. Example: page
                        // went from 2 to 3 and the request failed, so page is 2 again and what is
                        // 1.
                        if (!pullToRefresh) {
                            page--;
                        }
                        msg.what = pullToRefresh ? 0 : 1;
                        msg.handleMessageToTargetUnrecycle();
                    }

                });
    }


}
