package com.pelleza.huabanapp.start;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import c.g.b.h.c_2;
import c.j.a.d_2;

import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.model.LoginRepository;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLoginActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherUserInfoActivity;
import com.pelleza.huabanapp.utils.GsonUtil;

import e.a.b0;
import e.a.e1.b_2;
import e.a.i0;

import h.a.a.d.a.a_2;
import h.a.a.g.h_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 描述：APP入口页Presenter
 */

public class StartPresenter extends BasePresenter<LoginRepository> {
    private static final int MAX_TIME = 5;

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private d_2 mRxPermissions;


    public StartPresenter(a_2 appComponent,d_2 mRxPermissions) {
        super(appComponent.j().d(LoginRepository.class));
        this.mErrorHandler = appComponent.e();
        this.mApplication = appComponent.a();
        this.mRxPermissions = mRxPermissions;

    }


    /**
     * 权限获取失败时提示用户到设置页面手动授权，取消则继续倒计时
     */
    private void showPermissionsDialog() {
        new c.g.b.c_2.a_2(h.a.a.f.d_2.h().k())
                .F(false)
                .A(false)
                .n("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权",
                        "取消", "去授权", new c_2() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.fromParts("package", mApplication.getPackageName(), null);
                                intent.setData(uri);
                                mApplication.startActivity(intent);
                            }
                        }, new c.g.b.h.a_2() {
                            @Override
                            public void onCancel() {
                                initRxJava(tvJump);
                            }
                        }, false)
                .show();
    }

    /**
     * RxJava 实现 倒计时功能
     *
     * @param tvJump
     */
    public void initRxJava(TextView tvJump) {
        b0.interval(0, 1, TimeUnit.SECONDS)//这里的两个参数必须是相同的时间单位
                .take(MAX_TIME + 1)
                .subscribeOn(b_2.c())
                .doOnSubscribe(disposable -> addDispose(disposable)) // 管理RxJava，主要针对RxJava避免内存泄漏
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new i0<Long>() {
                    @Override
                    public void onSubscribe(e.a.u0.c_2 disposable) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvJump.setText((MAX_TIME - aLong) + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        //没有登录进入登录页面  登录了进入主页
                        if(h.a.a.g.c_2.h(mApplication,"userTeacherStudent")==1){//老师用户
                            if(GsonUtil.isLogin(mApplication)){
                                h.a.a.g.a_2.I(TeacherUserInfoActivity.class);
                            }else{
                                h.a.a.g.a_2.I(TeacherLoginActivity.class);
                            }
                        }else{
                            if(GsonUtil.isLogin(mApplication)){
                                h.a.a.g.a_2.I(MainActivity.class);
                            }else{
                                h.a.a.g.a_2.I(LoginActivity.class);
                            }
                        }
                        h.a.a.f.d_2.h().m(StartActivity.class);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public void requestPermissions(TextView tvJump) {
        this.tvJump = tvJump;
        h_2.f(new h_2.b_2() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                showPermissionsDialog();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                showPermissionsDialog();
            }

            @Override
            public void onRequestPermissionSuccess() {
                initRxJava(tvJump);
            }

        }, mRxPermissions, mErrorHandler, PERMISSIONS_STORAGE);
    }


    private TextView tvJump;


}
