/*
 * Handles two course actions. checkPublishPermission asks for storage, camera and audio
 * permissions and, on success, opens PlayerActivity with lesson data unpacked from a Message.
 * Either denial callback shows a dialog that can send the user to this app's system settings page.
 * getVideoNode fetches a lesson's video nodes and passes them to the detail view.
 */
package com.pelleza.huabanapp.course.presener;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.pelleza.huabanapp.course.contract.CourseContract;
import com.pelleza.huabanapp.course.ui.activity.PlayerActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.VideoNodeBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.PermissionUtil;

import java.util.List;

import timber.log.Timber;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CoursePresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;
    /**
     * Application context used to start the settings screen and to supply this app's package name
     * for it.
     */
    private Application mApplication;

    public CoursePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mApplication = appComponent.application();
        mRxErrorHandler = appComponent.rxErrorHandler();

    }

    /**
     * 申请权限失败，弹框
     */
    private void showPermissionsDialog() {
        // The dialog is shown on the activity that AppManager reports as the top one; cancelling
        // does nothing.
        new com.lxj.xpopup.XPopup.Builder(AppManager.getAppManager().getTopActivity())
                .asConfirm("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权", "取消", "去授权",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The intent is started from the Application context rather than
                                // an activity, which needs FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A package URI selects this app's own details page in the system
                                // settings.
                                Uri uri = Uri.fromParts("package", mApplication.getPackageName(), null);
                                intent.setData(uri);
                                mApplication.startActivity(intent);
                            }
                        }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false).show();
    }

    /**
     * All three permissions are requested together, and both denial callbacks lead to the same
     * settings dialog.
     */
    private static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};//申请的权限数组

    /**
     * Expects message.objs to hold, in order, the LsnDetailSubsectionDean, a time String, an int
     * node type, a JSON String of nodes and an int index; wrong types fail on the casts before any
     * permission is requested.
     */
    public void checkPublishPermission(com.tbruyelle.rxpermissions2.RxPermissions rxPermissions, Message message) {
        //动态权限申请
        LsnDetailSubsectionDean lsnDetailSubsectionDean = (LsnDetailSubsectionDean) message.objs[0];
        String time = (String) message.objs[1];
        int nodeType = (int) message.objs[2];
        String nodesJson = (String) message.objs[3];
        int index = (int) message.objs[4];

        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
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
                // The receiving activity looks these extras up by the same string keys, so a
                // rename needs a matching change on that side.
                Intent intent = new Intent(mApplication, PlayerActivity.class);
                intent.putExtra("lsnDetail", lsnDetailSubsectionDean);
                intent.putExtra("node", time);
                intent.putExtra("nodeType", nodeType);
                intent.putExtra("gson", nodesJson);
                intent.putExtra("index", index);
                Timber.tag("node").d("时间节点是 : " + time);
                Timber.tag("node").d("gson   : " + nodesJson);
                Timber.tag("node").d("index   : " + index);
                AppManager.getAppManager().startActivity(intent);
            }

        }, rxPermissions, mRxErrorHandler, permissions);
    }
    /**
     * Loads the video nodes of one lesson without showing a loading dialog; onNext hides it
     * anyway, and a non-zero retcode goes to serviceException instead of the view.
     */
    public void getVideoNode( String lessonId,Message msg) {
        CourseContract.DetailView baseView = (CourseContract.DetailView) msg.getTarget();
        boolean showloading = (boolean) msg.objs[0];
        // The request runs on an IO thread, the second subscribeOn runs doOnSubscribe on the main
        // thread, and observeOn delivers results on the main thread.
        mModel.getVideoNode(lessonId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<VideoNodeBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<VideoNodeBean>> response) {
                        baseView.hideLoading();
                        if (response.getRetcode() == 0) {
                            baseView.setData(response.getData());
                        } else serviceException(response.getRetcode(), response.getMsg());
                    }
                });
    }





}
