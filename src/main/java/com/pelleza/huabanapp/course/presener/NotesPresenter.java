package com.pelleza.huabanapp.course.presener;

import android.app.Application;

import c.j.a.RxPermissions;

import com.pelleza.huabanapp.course.contract.NoteContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.TeacherInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.Schedulers;
import e.a.s0.d.AndroidSchedulers;

import h.a.a.d.a.AppComponent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

    public class NotesPresenter extends BasePresenter<CourseRespository> {
        private Application mApplication;
        private RxErrorHandler mErrorHandler;
        private RxPermissions mRxPermissions;

        public NotesPresenter(AppComponent amt) {
            super(amt.j().d(CourseRespository.class));
            this.mErrorHandler = amt.e();
            this.mApplication = amt.a();
        }

         /**
         * 获取老师信息
         */
        public void getTeacherInformation(String course_type, Message message) {
            NoteContract.View view = (NoteContract.View) message.f();
            mModel.getTeacherInformation(course_type)
                    .subscribeOn(Schedulers.c())
                    .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                    })
                    .subscribeOn(AndroidSchedulers.c())
                    .observeOn(AndroidSchedulers.c())
                    .subscribe(new BaseErrorHandleSubscriber<BaseResponse<TeacherInfoBean>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<TeacherInfoBean> response) {
                            view.hideLoading();
                            view.setWechat(response.getData().getTeacherWeChat());
                        }
                    });
        }

    }
