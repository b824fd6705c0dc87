/*
 * Loads pay-result data through the course repository and hands it to the view carried in a
 * Message, optionally showing a loading indicator meanwhile. The constructor takes the repository,
 * error handler and application from the AppComponent. getTeacherDetail reads its target view and
 * a Boolean loading flag from the Message, runs the request on the io scheduler and delivers the
 * response on the main thread. A response reaches setData only when both of its status fields are
 * zero. Any other response goes to serviceException, and errors go to the RxErrorHandler through
 * BaseErrorHandleSubscriber.
 */
package com.pelleza.huabanapp.payresult.presenter;

import android.app.Application;

import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.PayResultBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.payresult.contract.PayResultContract;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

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
    public PayResultPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
    }

    public void getTeacherDetail(String  course_id, Message message) {

        // The Message target must implement PayResultContract.View, or this cast throws before any
        // request starts.
        PayResultContract.View mView = (PayResultContract.View) message.getTarget();
        // objs[0] must hold a Boolean. A missing or non-Boolean value fails here, and nothing is
        // requested.
        boolean showLoading = (boolean) message.objs[0];


        mModel.getTeacherDetail(course_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Hands the subscription to the presenter base class so it is tracked with the
                    // presenter's other disposables.
                    addDispose(disposable);
                    if (showLoading) {  //显示网络加载进度
                        mView.showLoading("请求中...");
                    }

                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (showLoading) {  //结束网络加载进度
                        mView.hideLoading();
                    }
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PayResultBean>>(mRxErrorHandler){

                    @Override
                    public void onNext(BaseResponse<PayResultBean> response) {
                        // Success needs both retcode and code equal to 0. For example, retcode 0
                        // with code 1 goes to serviceException with code 1 and its message.
                        if (response.getRetcode() == 0&&response.getCode()==0) {
                            mView.setData(response.getData());
                        }else{

                            serviceException(response.getCode(),response.getMsg());
                        }

                    }
                });


    }




}
