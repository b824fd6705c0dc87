/*
 * Presenter for the teacher live screen. It builds a TeacherRepository and keeps the application
 * and the error handler taken from the AppComponent. One constructor also stores a
 * TeacherEvaluateAdpter. getTeacherLiveAddress only reads the target view from its message and
 * sends no request.
 */
package com.pelleza.huabanapp.teacher.presenter;

import android.app.Application;

import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.teacher.contract.TeacheLiverContract;
import com.pelleza.huabanapp.teacher.ui.adpter.TeacherEvaluateAdpter;

import me.jessyan.art.di.component.AppComponent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TeacherLivePresener extends BasePresenter<TeacherRepository> {

    private Application mApplication;
    private RxErrorHandler mRxErrorHandler;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    private TeacherEvaluateAdpter mTeacherEvaluateAdpter;


    public TeacherLivePresener(AppComponent appComponent, TeacherEvaluateAdpter adpter) {
        super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mTeacherEvaluateAdpter = adpter;
    }

    public TeacherLivePresener(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();
    }

    public void getTeacherLiveAddress(Message msg) {
        TeacheLiverContract.View teacherLiverView = (TeacheLiverContract.View) msg.getTarget();

    }

}
