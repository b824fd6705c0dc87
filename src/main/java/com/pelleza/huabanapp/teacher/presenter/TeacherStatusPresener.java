package com.pelleza.huabanapp.teacher.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.teacher.ui.adpter.TeacherEvaluateAdpter;

import e.a.b0;
import e.a.e1.b_2;
import e.a.g0;
import e.a.x0.o;

import h.a.a.d.a.a_2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TeacherStatusPresener extends BasePresenter<TeacherRepository> {
    private Application mApplication;
    private TeacherEvaluateAdpter mTeacherEvaluateAdpter;
    private RxErrorHandler mRxErrorHandler;
    private int page = 0;


    public TeacherStatusPresener(a_2 component, TeacherEvaluateAdpter adapter) {
        super(component.j().d(TeacherRepository.class));
        this.mApplication = component.a();
        this.mRxErrorHandler = component.e();
        this.mTeacherEvaluateAdpter = adapter;


    }


    public void getTeacherReport(Message msg) {

        f_2 view = (f_2) msg.f();
        boolean isShowLoading = (boolean) msg.g[0];
        boolean pullToRefresh = (boolean) msg.g[1];
        View emptyView = (View) msg.g[2];
        int status = (int) msg.g[3];
        if (pullToRefresh) {
            page = 0;
        } else {
            page++;
        }

        mModel.getTeacherReport(page, status).flatMap(new o<BaseResponse<PageListBean<TeacherEvaluateBean>>, g0<BaseResponse<PageListBean<TeacherEvaluateBean>>>>() {


            @Override
            public g0<BaseResponse<PageListBean<TeacherEvaluateBean>>> apply(BaseResponse<PageListBean<TeacherEvaluateBean>> teacherEvaluateBeanPageListBean) throws Exception {
                BaseResponse<PageListBean<TeacherEvaluateBean>> response = new BaseResponse<>();
                PageListBean<TeacherEvaluateBean> pageListBean = new PageListBean<>();
                List<TeacherEvaluateBean> mPageListBeans = new ArrayList<>();
                String data = "";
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
                return b0.just(response);
            }
        })
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                    addDispose(disposable);
                    if (isShowLoading) {
                        view.showLoading("请求中...");
                    }

                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<TeacherEvaluateBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<TeacherEvaluateBean>> teacher) {
                        view.hideLoading();
                        if (teacher.getRetcode() == 0 && teacher.getCode() == 0) {


                            if (page == 0 && teacher.getData().getRows().isEmpty()) {
                                mTeacherEvaluateAdpter.setNewInstance(null);
                                mTeacherEvaluateAdpter.setEmptyView(emptyView);
                            } else if (page > 0 && teacher.getData().getRows().isEmpty()) {//如果没有更多数据则禁用上拉加载更多功能
                                msg.a = 2;
                            } else {
                                if (pullToRefresh) {
                                    msg.a = 0;
                                    mTeacherEvaluateAdpter.setNewInstance(teacher.getData().getRows());
                                } else {//上拉加载更多
                                    msg.a = 1;
                                    mTeacherEvaluateAdpter.addData(teacher.getData().getRows());
                                }
                            }
                            msg.h();

                        } else {
                            serviceException(teacher.getCode(), teacher.getMsg());
                        }
                    }

                });
    }


}
