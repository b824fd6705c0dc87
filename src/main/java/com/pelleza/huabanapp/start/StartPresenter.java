/*
 * Drives the splash screen: it counts down on a TextView and then routes to a teacher or student
 * screen based on saved preferences. initRxJava emits one tick per second, writes the remaining
 * seconds into the label and, on completion, picks the next activity and kills StartActivity.
 * requestPermissions asks for storage access first. On success it starts the countdown; on any
 * failure it shows a dialog that either opens the app's settings page or resumes the countdown.
 * The dialog's cancel path reuses the tvJump field stored by requestPermissions.
 */
package com.pelleza.huabanapp.start;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.model.LoginRepository;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLoginActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherUserInfoActivity;
import com.pelleza.huabanapp.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 描述：APP入口页Presenter
 */

public class StartPresenter extends BasePresenter<LoginRepository> {
    /**
     * With take(MAX_TIME + 1), the interval emits ticks 0 through 5, so the label reads 5秒, 4秒 …
     * 0秒, and completion follows the tick at about five seconds.
     */
    private static final int MAX_TIME = 5;

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private RxPermissions mRxPermissions;


    public StartPresenter(AppComponent appComponent,RxPermissions mRxPermissions) {
        super(appComponent.repositoryManager().createRepository(LoginRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
        this.mRxPermissions = mRxPermissions;

    }


    /**
     * 权限获取失败时提示用户到设置页面手动授权，取消则继续倒计时
     */
    private void showPermissionsDialog() {
        // The dialog is attached to whichever activity is currently on top, not to one held by
        // this presenter.
        new com.lxj.xpopup.XPopup.Builder(me.jessyan.art.integration.AppManager.getAppManager().getTopActivity())
                .dismissOnTouchOutside(false)
                .autoDismiss(false)
                .asConfirm("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权",
                        "取消", "去授权", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // NEW_TASK is needed because the settings screen is started from
                                // the Application context, not from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.fromParts("package", mApplication.getPackageName(), null);
                                intent.setData(uri);
                                mApplication.startActivity(intent);
                            }
                        }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // Uses the tvJump field, which requestPermissions sets before
                                // asking, so this path depends on that call having run.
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
        // An initial delay of 0 makes the first tick, and therefore the first label update, arrive
        // immediately.
        Observable.interval(0, 1, TimeUnit.SECONDS)//这里的两个参数必须是相同的时间单位
                .take(MAX_TIME + 1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable)) // 管理RxJava，主要针对RxJava避免内存泄漏
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(Long tick) {
                        // Remaining seconds are MAX_TIME minus the tick: for example, tick 2 shows
                        // 3秒.
                        tvJump.setText((MAX_TIME - tick) + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        //没有登录进入登录页面  登录了进入主页
                        if(me.jessyan.art.utils.DataHelper.getIntergerSF(mApplication,"userTeacherStudent")==1){//老师用户
                            if(GsonUtil.isLogin(mApplication)){
                                me.jessyan.art.utils.ArtUtils.startActivity(TeacherUserInfoActivity.class);
                            }else{
                                me.jessyan.art.utils.ArtUtils.startActivity(TeacherLoginActivity.class);
                            }
                        }else{
                            if(GsonUtil.isLogin(mApplication)){
                                me.jessyan.art.utils.ArtUtils.startActivity(MainActivity.class);
                            }else{
                                me.jessyan.art.utils.ArtUtils.startActivity(LoginActivity.class);
                            }
                        }
                        // The splash screen is closed after the next activity is started.
                        me.jessyan.art.integration.AppManager.getAppManager().killActivity(StartActivity.class);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The error handler is dropped here, so requestPermissions must not be called after this
        // presenter is destroyed.
        this.mErrorHandler = null;
    }

    public void requestPermissions(TextView tvJump) {
        // Stored before asking, so the failure dialog's cancel button can restart the countdown on
        // the same label.
        this.tvJump = tvJump;
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // A plain denial and a "never ask again" denial both lead to the same settings
                // dialog.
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


    /**
     * Set only by requestPermissions, and read by the dialog's cancel handler.
     */
    private TextView tvJump;


}
