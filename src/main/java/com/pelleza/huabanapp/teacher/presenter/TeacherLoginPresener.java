/*
 * Handles teacher sign-in, sign-out and the permission check before the live screen. teacherLogin
 * validates the phone and password locally, calls login_teacher, and on success stores the session
 * id, the user info and a teacher flag before opening the user info screen. logout clears the
 * stored user and resets that flag, closes every activity and returns to LoginActivity.
 * checkPublishPermission requests storage, camera and microphone together and opens
 * TeacherLiveActivity on success.
 */
package com.pelleza.huabanapp.teacher.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;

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

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.PermissionUtil;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TeacherLoginPresener extends BasePresenter<TeacherRepository> {

    private Application mApplication;
    private RxErrorHandler mRxErrorHandler;

    /**
     * The three permissions are requested in one call by checkPublishPermission.
     */
    private static String[] permissions = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO

    };

    public TeacherLoginPresener(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();

    }

    /**
     * Anchored to the current top activity; confirming opens this app's settings details page with
     * NEW_TASK because it starts from the Application context, and cancelling does nothing.
     */
    private void showPermissionsDialog() {
        new com.lxj.xpopup.XPopup.Builder(me.jessyan.art.integration.AppManager.getAppManager().getTopActivity()).asConfirm("权限提示", "您选择了不再提示按钮，" + "或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，" + "需要到设置页面手动授权", "取消", "去授权",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.setData(Uri.fromParts("package", mApplication.getPackageName(), null));
                        mApplication.startActivity(localIntent);
                    }
                }, new com.lxj.xpopup.interfaces.OnCancelListener() {
            @Override
            public void onCancel() {

            }
        }, false).show();
    }

    /**
     * Any denial, including "never ask again", shows the settings dialog instead of opening the
     * live screen.
     */
    public void checkPublishPermission(com.tbruyelle.rxpermissions2.RxPermissions rxPermissions) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                AppManager.getAppManager().startActivity(TeacherLiveActivity.class);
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

    /**
     * On retcode 0 it clears the saved user, closes every activity and opens LoginActivity;
     * otherwise serviceException gets the retcode and message.
     */
    public void logout(Message msg) {
        IView loginView = msg.getTarget();
        mModel.logout()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because of the subscribeOn(mainThread) below it, so
                    // showing loading is done from the UI thread.
                    addDispose(disposable);
                    loginView.showLoading("退出中...");
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(loginView::hideLoading)
                .subscribe(
                        new BaseErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {
                            @Override
                            public void onNext(BaseResponse<String> baseResponse) {
                                loginView.hideLoading();
                                if (baseResponse.getRetcode() == 0) {
                                    GsonUtil.logout(mApplication);
                                    // Resets "userTeacherStudent" to 0, the value teacherLogin
                                    // sets to 1.
                                    me.jessyan.art.utils.DataHelper.setIntergerSF(mApplication, "userTeacherStudent", 0);
                                    AppManager.getAppManager().killAll();
                                    AppManager.getAppManager().startActivity(LoginActivity.class);
                                } else {
                                    serviceException(baseResponse.getRetcode(), baseResponse.getMsg());
                                }
                            }

                        });

    }

    /**
     * The phone is checked first with Tools.isMobile and the password only for emptiness; the
     * first failure shows its prompt and nothing is sent.
     */
    public void teacherLogin(String phone, String password, Message msg) {
        IView target = msg.getTarget();

        if (!Tools.isMobile(phone)) {
            target.showMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            target.showMessage("请输入密码");
            return;
        }
        mModel.login_teacher(phone, password, "1")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    target.showLoading("请求中...");
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(target::hideLoading)
                .subscribe(
                        new BaseErrorHandleSubscriber<BaseResponse<UserInfoBean>>(mRxErrorHandler) {
                            @Override
                            public void onNext(BaseResponse<UserInfoBean> baseResponse) {
                                target.hideLoading();
                                if (baseResponse.getRetcode() == 0) {
                                    // The response data must be non-null here, because its
                                    // jsessionid and the whole user object are stored.
                                    me.jessyan.art.utils.DataHelper.setIntergerSF(mApplication, "userTeacherStudent", 1);
                                    me.jessyan.art.utils.DataHelper.setStringSF(mApplication, "jsessionid", baseResponse.getData().getJsessionid());
                                    GsonUtil.saveUserInfo(mApplication, baseResponse.getData());
                                    // The user info screen is opened first, then both the teacher
                                    // and the general login screens are closed, so back does not
                                    // return to them.
                                    AppManager.getAppManager().startActivity(TeacherUserInfoActivity.class);
                                    AppManager.getAppManager().killActivity(TeacherLoginActivity.class);
                                    AppManager.getAppManager().killActivity(LoginActivity.class);
                                } else {
                                    // A non-zero retcode is passed with the message to
                                    // serviceException.
                                    serviceException(baseResponse.getRetcode(), baseResponse.getMsg());
                                }
                            }

                        });

    }
}
