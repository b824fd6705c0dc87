package com.pelleza.huabanapp.teacher.presenter;

import android.app.Application;

import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.teacher.contract.TeacheLiverContract;
import com.pelleza.huabanapp.teacher.ui.adpter.TeacherEvaluateAdpter;

import h.a.a.d.a.a_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TeacherLivePresener extends BasePresenter<TeacherRepository> {

    private Application mApplication;
    private RxErrorHandler mRxErrorHandler;
    private TeacherEvaluateAdpter mTeacherEvaluateAdpter;


    public TeacherLivePresener(a_2 appComponent, TeacherEvaluateAdpter adpter) {
        super(appComponent.j().d(TeacherRepository.class));
        this.mApplication = appComponent.a();
        this.mRxErrorHandler = appComponent.e();
        this.mTeacherEvaluateAdpter = adpter;
    }

    public TeacherLivePresener(a_2 appComponent) {
        super(appComponent.j().d(TeacherRepository.class));
        this.mApplication = appComponent.a();
        this.mRxErrorHandler = appComponent.e();
    }

    public void getTeacherLiveAddress(Message msg) {
        TeacheLiverContract.View teacherLiverView = (TeacheLiverContract.View) msg.f();

    }

}
