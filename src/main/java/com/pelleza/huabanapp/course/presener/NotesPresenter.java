/*
 * Fetches teacher information for a user and hands the teacher's WeChat id to the notes screen.
 * getTeacherInformation sends the request on the IO scheduler and delivers the result on the main
 * thread. There the view hides its loading state and receives the WeChat id. Errors go to
 * BaseErrorHandleSubscriber with the error handler that the constructor takes from the
 * AppComponent.
 */
package com.pelleza.huabanapp.course.presener;

import android.app.Application;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelleza.huabanapp.course.contract.NoteContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.TeacherInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.art.di.component.AppComponent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

    public class NotesPresenter extends BasePresenter<CourseRespository> {
        private Application mApplication;
        private RxErrorHandler mErrorHandler;
        private RxPermissions mRxPermissions;

        public NotesPresenter(AppComponent appComponent) {
            super(appComponent.repositoryManager().createRepository(CourseRespository.class));
            this.mErrorHandler = appComponent.rxErrorHandler();
            this.mApplication = appComponent.application();
        }

         /**
         * 获取老师信息
         */
        public void getTeacherInformation(String userId, Message message) {
            // The message target must implement NoteContract.View or this cast throws; the view is
            // captured for the callback below.
            NoteContract.View view = (NoteContract.View) message.getTarget();
            mModel.getTeacherInformation(userId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorHandleSubscriber<BaseResponse<TeacherInfoBean>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<TeacherInfoBean> response) {
                            // Loading is hidden before the WeChat id is set, and response data is
                            // read without a retcode check.
                            view.hideLoading();
                            view.setWechat(response.getData().getTeacherWeChat());
                        }
                    });
        }

    }
