package com.pelleza.huabanapp.teacher.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import c.g.b.h.c_2;

import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLiveActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLoginActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherUserInfoActivity;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.Tools;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;
import h.a.a.f.d_2;
import h.a.a.g.h_2;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TeacherLoginPresener extends BasePresenter<TeacherRepository> {

    private Application mApplication;
    private RxErrorHandler mRxErrorHandler;

    private static String[] permissions = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO

    };

    public TeacherLoginPresener(a_2 appComponent) {
        super(appComponent.j().d(TeacherRepository.class));
        this.mApplication = appComponent.a();
        this.mRxErrorHandler = appComponent.e();

    }

    private void showPermissionsDialog() {
        new c.g.b.c_2.a_2(h.a.a.f.d_2.h().k()).n("权限提示", "您选择了不再提示按钮，" + "或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，" + "需要到设置页面手动授权", "取消", "去授权",
                new c_2() {
                    @Override
                    public void onConfirm() {
                        Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.setData(Uri.fromParts("package", mApplication.getPackageName(), null));
                        mApplication.startActivity(localIntent);
                    }
                }, new c.g.b.h.a_2() {
            @Override
            public void onCancel() {

            }
        }, false).show();
    }

    public void checkPublishPermission(c.j.a.d_2 rxPermissions) {
        h_2.f(new h_2.b_2() {
            @Override
            public void onRequestPermissionSuccess() {
                d_2.h().z(TeacherLiveActivity.class);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                showPermissionsDialog();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                showPermissionsDialog();

            }
        }, rxPermissions, mRxErrorHandler, permissions);
    }

    public void logout(Message msg) {
        f_2 loginView = msg.f();
        mModel.logout()
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    loginView.showLoading("退出中...");
                }).subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(loginView::hideLoading)
                .subscribe(
                        new BaseErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {
                            @Override
                            public void onNext(BaseResponse<String> baseResponse) {
                                loginView.hideLoading();
                                if (baseResponse.getRetcode() == 0) {
                                    GsonUtil.logout(mApplication);
                                    h.a.a.g.c_2.m(mApplication, "userTeacherStudent", 0);
                                    d_2.h().n();
                                    d_2.h().z(LoginActivity.class);
                                } else {
                                    serviceException(baseResponse.getRetcode(), baseResponse.getMsg());
                                }
                            }

                        });

    }

    public void teacherLogin(String phone, String password, Message msg) {
        f_2 target = msg.f();

        if (!Tools.isMobile(phone)) {
            target.showMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            target.showMessage("请输入密码");
            return;
        }
        mModel.login_teacher(phone, password, "1")
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    target.showLoading("请求中...");
                }).subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(target::hideLoading)
                .subscribe(
                        new BaseErrorHandleSubscriber<BaseResponse<UserInfoBean>>(mRxErrorHandler) {
                            @Override
                            public void onNext(BaseResponse<UserInfoBean> baseResponse) {
                                target.hideLoading();
                                if (baseResponse.getRetcode() == 0) {
                                    h.a.a.g.c_2.m(mApplication, "userTeacherStudent", 1);
                                    h.a.a.g.c_2.n(mApplication, "jsessionid", baseResponse.getData().getJsessionid());
                                    GsonUtil.saveUserInfo(mApplication, baseResponse.getData());
                                    d_2.h().z(TeacherUserInfoActivity.class);
                                    d_2.h().m(TeacherLoginActivity.class);
                                    d_2.h().m(LoginActivity.class);
                                } else {
                                    serviceException(baseResponse.getRetcode(), baseResponse.getMsg());
                                }
                            }

                        });

    }
}
