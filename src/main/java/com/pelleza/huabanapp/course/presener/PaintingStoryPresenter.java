/*
 * Backs the painting-story screen. It records voice into a cache file, plays a recording back
 * while a frame animation runs, loads a frame list, and uploads the finished work with optional
 * audio. Recording runs from requestPermissions: on grant, readyRecord deletes the file at
 * FileUtils.getFilePath() and record starts the shared IdealRecorder with the config built in the
 * constructor. MyStatusListener forwards recorder events to the view until stopRecord is called. A
 * refused permission opens a dialog that leads to the app's settings page. Network calls go
 * through the course repository on the IO scheduler, deliver on the main thread, and register
 * their disposables with the presenter.
 */
package com.pelleza.huabanapp.course.presener;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelleza.huabanapp.course.contract.PaintingStoryContract;
import com.pelleza.huabanapp.course.ui.activity.PaintingStoryActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.XiangkuangBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.FileUtils;
import com.pelleza.huabanapp.utils.media.MediaPlayInfoListener;
import com.pelleza.huabanapp.utils.media.MediaPlayerUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.PermissionUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 录音，上传作品，音频，播放声音
 */
public class PaintingStoryPresenter extends BasePresenter<CourseRespository> {
    private Application mApplication;
    private RxErrorHandler mErrorHandler;
    private RxPermissions mRxPermissions;

    /**
     * Singleton recorder shared across calls; record reconfigures it each time before starting.
     */
    private IdealRecorder idealRecorder;
    /**
     * Built once in initRecord and applied again on every record call.
     */
    private IdealRecorder.RecordConfig recordConfig;

    /**
     * Overwritten by each recording with a new timestamped name.
     */
    private String fileName;

    public PaintingStoryPresenter(AppComponent appComponent, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
        this.mRxPermissions = rxPermissions;
        initRecord();
    }

    private void initRecord(){
        idealRecorder = IdealRecorder.getInstance();
        // Records from the microphone at 22050 Hz, mono, 16-bit PCM.
        recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    private void record(PaintingStoryContract.View view) {
        // The millisecond timestamp gives each recording its own name under the cache directory
        // returned by FileUtils.getCacheFilePath.
        fileName = "recode" + System.currentTimeMillis() + ".mp3";
        idealRecorder.setRecordFilePath(FileUtils.getCacheFilePath(fileName));
        // With Integer.MAX_VALUE as the time limit, a recording in practice ends through
        // stopRecord.
        idealRecorder.setRecordConfig(recordConfig).setMaxRecordTime(Integer.MAX_VALUE).setVolumeInterval(200);
        // A fresh listener per recording binds recorder callbacks to the view passed in this time.
        idealRecorder.setStatusListener(new MyStatusListener(view)
        );
        idealRecorder.start();
    }

    private class MyStatusListener extends StatusListener {
        /**
         * Held weakly, so the singleton recorder's listener does not keep the view from being
         * collected.
         */
        private WeakReference<PaintingStoryContract.View> mWeakReference;

        public MyStatusListener(PaintingStoryContract.View view) {
            mWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onFileSaveSuccess(String fileUri) {
            // Each callback runs the base StatusListener behaviour first, then forwards the same
            // arguments to the view.
            super.onFileSaveSuccess(fileUri);
            mWeakReference.get().onFileSaveSuccess(fileUri);

        }

        @Override
        public void onRecordData(short[] data, int length) {
            super.onRecordData(data, length);
            mWeakReference.get().onRecordData(data, length);
        }

        @Override
        public void onStartRecording() {
            super.onStartRecording();
            mWeakReference.get().onStartRecording();

        }

        @Override
        public void onStopRecording() {
            super.onStopRecording();
            mWeakReference.get().onStopRecording();

        }
    }

    /**
     * 获取相框列表
     */
    public void getImage(Message message) {
        // The message target must implement PaintingStoryContract.View or this cast throws.
        PaintingStoryContract.View view = (PaintingStoryContract.View) message.getTarget();
        mModel.getXiangkuangList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<XiangkuangBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<XiangkuangBean>> response) {
                        view.hideLoading();
                        // An empty frame list does not call getImagList, so the view keeps
                        // whatever it already shows.
                        if (response.getData().size()>0) {
                            view.getImagList(response.getData());
                        }
                    }
                });
    }

    public void playSound(PaintingStoryContract.View view) {
        // The view's animation widget must have an AnimationDrawable background or this cast
        // throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getAnim().getBackground();
        animationDrawable.start();
        //使用mediaPlay播放录音文件
        MediaPlayerUtils mediaPlayUtils = new MediaPlayerUtils();
        mediaPlayUtils.destory();
        mediaPlayUtils.setFilePlay(new File(FileUtils.getFilePath()));
        mediaPlayUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {

            @Override
            public void onSeekBarProgress(int progress) {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            }

            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onError(MediaPlayer mediaPlayer, int what, int extra) {

            }
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the animation returns to its first frame and stops, so it looks
                // idle rather than frozen mid-cycle.
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        });
        mediaPlayUtils.start();
    }

    /**
     * Removes whatever is at FileUtils.getFilePath() before the recorder starts.
     */
    public void readyRecord(PaintingStoryContract.View view){
        FileUtils.deleteFile(FileUtils.getFilePath());
        record(view);
    }

    /**
     * Both refusal callbacks show the same settings dialog; only a grant goes on to readyRecord.
     */
    public void requestPermissions(PaintingStoryContract.View view){
        //请求权限
        PermissionUtil.recordAudio(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                //需要弹出权限提示
                showPermissionsDialog();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                //需要弹出权限提示
                showPermissionsDialog();
            }

            @Override
            public void onRequestPermissionSuccess() {
                readyRecord(view);
            }
        }, mRxPermissions, mErrorHandler);
    }
    /**
     * Stops the shared recorder; the listener then receives onStopRecording.
     */
    public void stopRecord(){
        idealRecorder.stop();
    }
    private void showPermissionsDialog() {
        // The dialog is attached to the topmost activity, since the presenter holds only the
        // Application.
        new XPopup.Builder(AppManager.getAppManager().getTopActivity())
                .asConfirm("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权",
                        "取消", "去授权",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Starting an activity from the Application context rather than an
                                // Activity requires FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The "package" URI with this app's package name opens this app's
                                // own details page in system settings.
                                Uri uri = Uri.fromParts("package", mApplication.getPackageName(), null);
                                intent.setData(uri);
                                mApplication.startActivity(intent);
                            }
                        }, new OnCancelListener() {

                            @Override
                            public void onCancel() {

                            }
                        }, false)
                .show();
    }

    /**
     * 上传作品
     */
    public void uploadFile(String filePath, String audioPath, String courseId, Message message) {
        // Builds a multipart form with workFile, an optional audioFile and videoId set to
        // courseId.
        PaintingStoryContract.View view = (PaintingStoryContract.View) message.getTarget();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // An empty work path shows a prompt and returns before any request is built or sent.
        if (TextUtils.isEmpty(filePath)) {
            view.showMessage("请选择作品");
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), new File(filePath));
        builder.addFormDataPart("workFile", "workFile.png", body);
        // Audio is attached only when a path is given, so work can be uploaded without sound.
        if (!TextUtils.isEmpty(audioPath)) {
            RequestBody audioBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), new File(audioPath));
            builder.addFormDataPart("audioFile", "audioFile.mp3", audioBody);
        }

        builder.addFormDataPart("videoId", courseId);

        mModel.saveUserWork(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Loading is shown when the subscription starts; doFinally hides it again
                    // after success, error or disposal.
                    view.showLoading("上传中...",10000L);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        view.hideLoading();
                        // Success requires both retcode and code to be 0; the view then shows tip
                        // 1 and the painting-story activity is closed.
                        if (response.getRetcode() == 0 && response.getCode() == 0) {
                            view.showTip(1);
                            AppManager.getAppManager().killActivity(PaintingStoryActivity.class);//关闭作品界面
                        } else if (response.getRetcode() == 1) {//重复提交
                            view.showMessage("仅能上传一次作品");
                        } else
                            serviceException(response.getRetcode() != 0 ? response.getRetcode() : response.getCode(), response.getMsg());
                    }
                });
    }
}
