/*
 * Drives a teacher's final comment screen: it records a voice comment, plays it back, uploads the
 * audio and submits the full rating form. Recording goes through the shared IdealRecorder
 * instance, which the constructor configures once. MyStatusListener passes recorder events back to
 * the view while holding that view only weakly. Recording starts from requestPermissions, which
 * calls readyRecord and then record once microphone permission is granted, and stopRecord ends it.
 * uploadFile hands the returned audio URL to the view through saveUrl, and submitComment3 posts
 * the ratings; both network calls run on an IO thread and show loading and results on the main
 * thread.
 */
package com.pelleza.huabanapp.teacher.presenter;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.entity.UploadBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.teacher.contract.TeacherContract;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment3Activity;
import com.pelleza.huabanapp.utils.FileUtils;
import com.pelleza.huabanapp.utils.media.MediaPlayInfoListener;
import com.pelleza.huabanapp.utils.media.MediaPlayerUtils;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Teacher3Presener extends BasePresenter<TeacherRepository> {
    private RxPermissions mRxPermissions;
    private Application mApplication;
    private RxErrorHandler mRxErrorHandler;

    /**
     * Comes from IdealRecorder.getInstance, so it is a process-wide instance whose file path,
     * config and listener are overwritten by each record call.
     */
    private IdealRecorder idealRecorder;
    /**
     * Microphone input at 22050 samples per second, mono, 16-bit PCM, so one second of raw audio
     * is 22050 × 2 = 44100 bytes.
     */
    private IdealRecorder.RecordConfig recordConfig;
    /**
     * Set by each record call to "reviews" plus the current time in milliseconds plus ".mp3", so
     * every take gets a new name.
     */
    private String fileName;

    public Teacher3Presener(AppComponent appComponent, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mRxPermissions = rxPermissions;
        initRecord();
    }

    /**
     * 初始化音频录制配置
     */
    private void initRecord() {
        idealRecorder = IdealRecorder.getInstance();
        recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    private void record(TeacherContract.Comment3View teacherCommentView) {
        fileName = "reviews" + System.currentTimeMillis() + ".mp3";
        // The take is written under the cache directory that FileUtils.getCacheFilePath resolves
        // for this name.
        idealRecorder.setRecordFilePath(FileUtils.getCacheFilePath(fileName));
        // The length cap is Integer.MAX_VALUE, so in practice only stopRecord ends a take; the
        // volume interval is set to 200.
        idealRecorder.setRecordConfig(recordConfig).setMaxRecordTime(Integer.MAX_VALUE).setVolumeInterval(200);
        // A fresh listener per take binds callbacks to the view passed this time and replaces any
        // listener left from an earlier take.
        idealRecorder.setStatusListener(new MyStatusListener(teacherCommentView));
        idealRecorder.start();
    }

    /**
     * Forwards recorder events to the view. The weak reference keeps the shared recorder from
     * holding a closed page in memory, and events that arrive after the page has been collected
     * are dropped.
     */
    private class MyStatusListener extends StatusListener {
        private WeakReference<TeacherContract.Comment3View> mWeakReference;

        public MyStatusListener(TeacherContract.Comment3View teacherCommentView) {
            mWeakReference = new WeakReference<>(teacherCommentView);
        }

        @Override
        public void onFileSaveSuccess(String fileUri) {
            super.onFileSaveSuccess(fileUri);
            if (mWeakReference.get() == null) return;//页面已经关闭并被回收
            mWeakReference.get().onFileSaveSuccess(fileUri);

        }

        @Override
        public void onRecordData(short[] data, int length) {
            super.onRecordData(data, length);
            if (mWeakReference.get() == null) return;//页面已经关闭并被回收
            mWeakReference.get().onRecordData(data, length);


        }

        @Override
        public void onStartRecording() {
            super.onStartRecording();
            if (mWeakReference.get() == null) return;//页面已经关闭并被回收
            mWeakReference.get().onStartRecording();

        }

        @Override
        public void onStopRecording() {
            super.onStopRecording();
            if (mWeakReference.get() == null) return;//页面已经关闭并被回收
            mWeakReference.get().onStopRecording();

        }
    }

    /**
     * Shown after any microphone denial and anchored to the current top activity; confirming opens
     * this app's system settings page, cancelling only closes the dialog.
     */
    private void showPermissionsDialog() {
        new com.lxj.xpopup.XPopup.Builder(me.jessyan.art.integration.AppManager.getAppManager().getTopActivity()).asConfirm("权限提示", "您选择了不再提示按钮，" + "或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，" + "需要到设置页面手动授权", "取消", "去授权",
                new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // NEW_TASK is needed because the intent is started from the Application
                        // context rather than an activity; without it Android refuses to start it.
                        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A "package:" URI with this app's package name makes settings open the
                        // details page for this app.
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
     * Starts the view's frame animation, then plays the file at FileUtils.getFilePath through a
     * new MediaPlayerUtils; the animation keeps running until playback completes.
     */
    public void playSound(TeacherContract.Comment3View teacherCommentView) {
        // The anim view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        final AnimationDrawable drawable = (AnimationDrawable) teacherCommentView.getAnim().getBackground();
        drawable.start();
        MediaPlayerUtils utils = new MediaPlayerUtils();
        utils.destory();
        utils.setFilePlay(new File(FileUtils.getFilePath()));
        utils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
            @Override
            public void onSeekBarProgress(int progress) {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resets to the first frame before stopping, so the icon rests on its idle frame
                // rather than mid-cycle.
                drawable.selectDrawable(0);
                drawable.stop();
            }

            @Override
            public void onError(MediaPlayer mp, int what, int extra) {

            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }
        });
        utils.start();
    }

    /**
     * Deletes the file at FileUtils.getFilePath before record starts a new take.
     */
    public void readyRecord(TeacherContract.Comment3View teacherCommentView) {
        FileUtils.deleteFile(FileUtils.getFilePath());
        record(teacherCommentView);
    }

    /**
     * Asks for microphone permission through RxPermissions; only a grant starts recording, and
     * both a plain denial and a "never ask again" denial lead to the settings dialog.
     */
    public void requestPermissions(TeacherContract.Comment3View teacherCommentView) {
        PermissionUtil.recordAudio(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                readyRecord(teacherCommentView);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                showPermissionsDialog();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                showPermissionsDialog();
            }
        }, mRxPermissions, mRxErrorHandler);
    }

    public void stopRecord() {
        idealRecorder.stop();
    }

    /**
     * Checks the ratings in a fixed order and stops at the first empty one, showing its prompt;
     * with observation and creativity both empty, only the observation prompt appears. userAudio
     * is also required, while reportReviews may be empty. If everything passes, every field is
     * posted as a string map.
     */
    public void submitComment3(String id, String reportReviews, String logicalThinking, String observation, String concentration, String creativity, String expressive,
                               String compositionAbility, String modelingAbility, String colorPerception, String creativeThinking, String professionalPotential, String activity,
                               String learningAbility, String communicationSkills, String applicationAbility, String executiveAbility,
                               String userAudio, Message msg) {
        // msg.objs[0] must hold a Boolean, and it decides only whether the loading dialog is
        // shown.
        boolean showLoading = (boolean) msg.objs[0];
        TeacherContract.Comment3View teacherCommentView = (TeacherContract.Comment3View) msg.getTarget();
        if (TextUtils.isEmpty(logicalThinking)) {
            teacherCommentView.showMessage("请评价逻辑思维");
            return;

        }
        if (TextUtils.isEmpty(observation)) {
            teacherCommentView.showMessage("请评价观察力");
            return;
        }
        if (TextUtils.isEmpty(concentration)) {
            teacherCommentView.showMessage("请评价专注力");
            return;
        }
        if (TextUtils.isEmpty(creativity)) {
            teacherCommentView.showMessage("请评价创新力");
            return;
        }
        if (TextUtils.isEmpty(expressive)) {
            teacherCommentView.showMessage("请评价表达力");
            return;
        }
        if (TextUtils.isEmpty(compositionAbility)) {
            teacherCommentView.showMessage("请评价构图能力");
            return;
        }
        if (TextUtils.isEmpty(modelingAbility)) {
            teacherCommentView.showMessage("请评价造型能力");
            return;
        }
        if (TextUtils.isEmpty(colorPerception)) {
            teacherCommentView.showMessage("请评价色彩感知能力");
            return;
        }
        if (TextUtils.isEmpty(creativeThinking)) {
            teacherCommentView.showMessage("请评价创意思维能力");
            return;
        }
        if (TextUtils.isEmpty(professionalPotential)) {
            teacherCommentView.showMessage("请评价专业潜质能力");
            return;
        }
        if (TextUtils.isEmpty(activity)) {
            teacherCommentView.showMessage("请评价课堂活跃度");
            return;
        }
        if (TextUtils.isEmpty(learningAbility)) {
            teacherCommentView.showMessage("请评价学习能力");
            return;
        }
        if (TextUtils.isEmpty(communicationSkills)) {
            teacherCommentView.showMessage("请评价沟通能力");
            return;
        }
        if (TextUtils.isEmpty(applicationAbility)) {
            teacherCommentView.showMessage("请评价应用能力");
            return;
        }
        if (TextUtils.isEmpty(executiveAbility)) {
            teacherCommentView.showMessage("请评价执行能力");
            return;
        }
        if (TextUtils.isEmpty(userAudio)) {
            teacherCommentView.showMessage("请评价老师语音点评");
            return;
        }
        if (TextUtils.isEmpty(reportReviews) && TextUtils.isEmpty(userAudio)) {
            teacherCommentView.showMessage("评论信息或者语音必须有一种");
            return;
        }
        // Rating keys get a "user" prefix, so logicalThinking is sent as userLogicalThinking,
        // while id, reportReviews and userAudio keep their own names.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("reportReviews", reportReviews);
        map.put("userAudio", userAudio);
        map.put("userLogicalThinking", logicalThinking);
        map.put("userObservation", observation);
        map.put("userConcentration", concentration);
        map.put("userCreativity", creativity);
        map.put("userExpressive", expressive);
        map.put("userCompositionAbility", compositionAbility);
        map.put("userModelingAbility", modelingAbility);
        map.put("userColorPerception", colorPerception);
        map.put("userCreativeThinking", creativeThinking);
        map.put("userProfessionalPotential", professionalPotential);
        map.put("userActivity", activity);
        map.put("userLearningAbility", learningAbility);
        map.put("userCommunicationSkills", communicationSkills);
        map.put("userApplicationAbility", applicationAbility);
        map.put("userExecutiveAbility", executiveAbility);
        // The first subscribeOn puts the request on an IO thread. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        // addDispose registers the subscription with the presenter's disposables.
        mModel.submitComment2(map).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showLoading)
                        teacherCommentView.showLoading("提交中...");
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(teacherCommentView::hideLoading)
                .subscribe(
                        new BaseErrorHandleSubscriber<BaseResponse<TeacherEvaluateBean>>(mRxErrorHandler) {
                            @Override
                            public void onNext(BaseResponse<TeacherEvaluateBean> baseResponse) {
                                // Loading is hidden here and again in doFinally, which also covers
                                // the error path handled by BaseErrorHandleSubscriber.
                                teacherCommentView.hideLoading();
                                // On retcode 0 the view shows tip 1 and TeacherComment3Activity is
                                // closed through the AppManager.
                                if (baseResponse.getRetcode() == 0) {
                                    teacherCommentView.showTip(1);
                                    me.jessyan.art.integration.AppManager.getAppManager().killActivity(TeacherComment3Activity.class);
                                } else {
                                    // For a non-zero retcode, the response's code and message are
                                    // passed to serviceException.
                                    serviceException(baseResponse.getCode(), baseResponse.getMsg());
                                }
                            }

                        });

    }

    /**
     * Uploads the recording as one multipart part named "file" that carries the file's own name;
     * an empty path shows a prompt to record first and sends nothing.
     */
    public void uploadFile(String filePath, Message msg) {
        TeacherContract.Comment3View teacherCommentView = (TeacherContract.Comment3View) msg.getTarget();
        if (TextUtils.isEmpty(filePath)) {
            teacherCommentView.showMessage("请先录音");
            return;
        }
        File file = new File(filePath);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mModel.audio_upPics(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    teacherCommentView.showLoading("上传中...", 10000);
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(teacherCommentView::hideLoading)
                .subscribe(
                        new BaseErrorHandleSubscriber<BaseResponse<UploadBean>>(mRxErrorHandler) {
                            @Override
                            public void onNext(BaseResponse<UploadBean> baseResponse) {
                                teacherCommentView.hideLoading();
                                // Success needs both retcode and code to be 0; the view then shows
                                // tip 1 and keeps the returned URL through saveUrl.
                                if (baseResponse.getRetcode() == 0 && baseResponse.getCode() == 0) {
                                    teacherCommentView.showTip(1);
                                    teacherCommentView.saveUrl(baseResponse.getData().getUrl());
                                } else {
                                    // Reports retcode when it is non-zero and code otherwise; with
                                    // retcode 0 and code 3, for example, 3 is reported.
                                    serviceException(baseResponse.getRetcode() != 0 ? baseResponse.getRetcode() : baseResponse.getCode(), baseResponse.getMsg());
                                }
                            }

                        });

    }

}
