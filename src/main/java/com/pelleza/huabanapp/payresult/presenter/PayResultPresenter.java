package com.pelleza.huabanapp.payresult.presenter;

import android.app.Application;

import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.PayResultBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.payresult.contract.PayResultContract;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PayResultPresenter extends BasePresenter<CourseRespository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    /**
     *  this class is the middle layer whitch link Model and View
     * @param appComponent
     */
    public PayResultPresenter(a_2 appComponent) {
        super(appComponent.j().d(CourseRespository.class));
        this.mRxErrorHandler = appComponent.e();
        this.mApplication = appComponent.a();
    }

    public void getTeacherDetail(String  course_id, Message message) {

        PayResultContract.View mView = (PayResultContract.View) message.f();
        boolean showLoading = (boolean) message.g[0];


        mModel.getTeacherDetail(course_id)
                .subscribeOn(b_2.c())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showLoading) {  //显示网络加载进度
                        mView.showLoading("请求中...");
                    }

                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PayResultBean>>(mRxErrorHandler){

                    @Override
                    public void onNext(BaseResponse<PayResultBean> response) {
                        if (response.getRetcode() == 0&&response.getCode()==0) {
                            mView.setData(response.getData());
                        }else{

                            serviceException(response.getCode(),response.getMsg());
                        }

                    }
                });


    }




}
