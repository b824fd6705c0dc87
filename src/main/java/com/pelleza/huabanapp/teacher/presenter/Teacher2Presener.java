/*
 * Presenter for a teacher's second evaluation screen. It loads study plans, records a voice
 * comment with the IdealRecorder singleton, plays audio back with a looping frame animation,
 * uploads the recording and submits the evaluation form. Recording runs in a fixed order:
 * requestPermissions, then readyRecord and record, and later stopRecord. Recorder events reach the
 * view through a weakly held listener. Each network call is registered with the presenter's
 * disposables, runs on an IO thread and delivers its result to the view on the main thread. The
 * upload hands the server URL to the view through saveUrl, and submitComment2 rejects an empty
 * userAudio.
 */
package com.pelleza.huabanapp.teacher.presenter;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.StudyPlanBean;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.entity.UploadBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.teacher.contract.TeacherContract.Comment2View;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment2Activity;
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
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Most methods get the view from the Message target, but the recording and playback methods take
 * it as a parameter. The recorder fields are shared by every recording started through this
 * presenter.
 */
public class Teacher2Presener extends BasePresenter<TeacherRepository> {
    private RxErrorHandler mRxErrorHandler;
    private RxPermissions mRxPermissions;
    private Application mApplication;

    /**
     * Comes from IdealRecorder.getInstance(), so the file path, config and listener set in record
     * replace whatever an earlier caller set on the same instance.
     */
    private IdealRecorder idealRecorder;
    private IdealRecorder.RecordConfig recordConfig;
    /**
     * Written by each record call and never read in the code shown. Each recording gets a new
     * timestamped name.
     */
    private String fileName;

    public Teacher2Presener(AppComponent appComponent, RxPermissions rxPermissions) {
        // The repository is built through the AppComponent's repository manager, and mModel in the
        // methods below refers to it.
        super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mRxPermissions = rxPermissions;

        // Runs initRecord in the constructor so recordConfig exists before any readyRecord can
        // call record.
        initRecord();
    }

    private void initRecord() {
        // The settings below are 22050 samples per second, mono, 16-bit PCM. That gives 22050 × 2
        // = 44,100 bytes of raw audio per second.
        idealRecorder = IdealRecorder.getInstance();

        //录音参数
        recordConfig = new IdealRecorder.RecordConfig(
                MediaRecorder.AudioSource.MIC,
                22050,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
        );
    }

    /**
     * 录音开始
     */
    private void record(Comment2View view) {
        // The name is "reviews" plus the current millisecond count, so a time of 123456 gives
        // "reviews123456.mp3". Two starts in the same millisecond would share a name.
        fileName = "reviews" + System.currentTimeMillis() + ".mp3";
        idealRecorder.setRecordFilePath(FileUtils.getCacheFilePath(fileName));//文件
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice a recording runs until
        // stopRecord is called.
        idealRecorder.setRecordConfig(recordConfig).setMaxRecordTime(Integer.MAX_VALUE).setVolumeInterval(200L);//配置
        // A new listener is set on every start, wrapping the view passed in, so the callbacks go
        // to the screen that started this recording.
        idealRecorder.setStatusListener(new MyStatusListener(view));//设置监听
        idealRecorder.start();//开始录音
    }

    /**
     * 显示用户拒绝弹窗
     */
    private void showPermissionsDialog(){
        // The dialog is anchored to whatever activity the AppManager reports as top. Cancelling
        // does nothing.
        new com.lxj.xpopup.XPopup.Builder(me.jessyan.art.integration.AppManager.getAppManager().getTopActivity())
                .asConfirm("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权",
                        "取消", "去授权", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The intent is started from the Application context, not an
                                // Activity, so FLAG_ACTIVITY_NEW_TASK is required for
                                // startActivity to accept it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A "package:" URI naming this app makes the system settings page
                                // open on this app's own detail screen, where permissions can be
                                // granted.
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
     * 获取学习计划
     */
    public void getStudyPlan(Message message) {
        Comment2View view = (Comment2View) message.getTarget();
        // The first subscribeOn puts the request on an IO thread. The later
        // subscribeOn(mainThread) only affects doOnSubscribe, so registering the disposable
        // happens on the main thread. RetryWithDelay(3, 2) retries a failed request up to three
        // times with a two-second delay.
        mModel.getStudyPlan()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<StudyPlanBean>>>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<PageListBean<StudyPlanBean>> response) {
                        // Success needs both retcode and code to be 0. For example, retcode 0 with
                        // code 1 goes to serviceException with code 1.
                        if (response.getRetcode() == 0 && response.getCode() == 0) {
                            //请求成功
                            view.setData(response.getData().getRows());
                        } else {
                            serviceException(response.getCode(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * 播放音频
     */
    public void playSound(Comment2View view) {
        // The view's animation widget must have an AnimationDrawable background, or this cast
        // throws. The animation starts before playback starts.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getAnim().getBackground();
        animationDrawable.start();

        MediaPlayerUtils utils = new MediaPlayerUtils();
        utils.destory();
        // Plays the file at FileUtils.getFilePath(). readyRecord deletes that same path before
        // each new recording.
        utils.setFilePlay(new File(FileUtils.getFilePath()));
        utils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }

            @Override
            public void onError(MediaPlayer mp, int what, int extra) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Going back to frame 0 before stopping leaves the widget showing its first frame
                // instead of wherever the animation stopped.
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }

            @Override
            public void onSeekBarProgress(int progress) {

            }
        });
        utils.start();
    }

    /**
     * 录音监听器
     */
    private class MyStatusListener extends StatusListener {
        /**
         * A weak reference, so the long-lived recorder singleton that holds this listener does not
         * keep a closed screen in memory.
         */
        private WeakReference<Comment2View> mWeakReference;

        public MyStatusListener(Comment2View activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFileSaveSuccess(String fileUri) {
            super.onFileSaveSuccess(fileUri);
            // Each callback runs the base class handling first, then forwards to the view only if
            // the view has not been garbage-collected yet.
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
     * 准备录音
     */
    public void readyRecord(Comment2View view) {
        // Clears the file at FileUtils.getFilePath() before starting, so playback cannot find
        // audio left over from an earlier attempt.
        FileUtils.deleteFile(FileUtils.getFilePath());//清除之前的文件
        record(view);
    }

    public void requestPermissions(Comment2View view) {
        // Recording starts only after the audio permission is granted. A plain denial and a "never
        // ask again" denial both lead to the same settings dialog.
        PermissionUtil.recordAudio(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                readyRecord(view);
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

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Ends the recording started by record. The recorder then reports through the listener's
        // onStopRecording, and through onFileSaveSuccess once the file is saved.
        idealRecorder.stop();
    }

    /**
     * 提交评价2
     */
    public void submitComment2(String id, String reportLevel, String reportReviews, String userLogicalThinking, String userObservation, String userConcentration, String userCreativity, String userExpressive, String userCompositionAbility, String userModelingAbility, String userColorPerception, String userCreativeThinking, String userProfessionalPotential, String userActivity, String userLearningAbility, String userCommunicationSkills, String userApplicationAbility, String userExecutiveAbility, String studyPlan, String userAudio, Message message) {
        // message.objs[0] must hold a Boolean. A missing value, null or another type throws here,
        // before any validation runs.
        boolean showLoading = (boolean) message.objs[0];
        Comment2View view = (Comment2View) message.getTarget();

        // Checks run in a fixed order, and only the first empty field is reported before the
        // method returns. reportReviews may be empty on its own, and id is not checked.
        if (TextUtils.isEmpty(reportLevel)) {
            view.showMessage("请选择等级评定");
            return;
        }
        if (TextUtils.isEmpty(userLogicalThinking)) {
            view.showMessage("请评价逻辑思维");
            return;
        }
        if (TextUtils.isEmpty(userObservation)) {
            view.showMessage("请评价观察力");
            return;
        }
        if (TextUtils.isEmpty(userConcentration)) {
            view.showMessage("请评价专注力");
            return;
        }
        if (TextUtils.isEmpty(userCreativity)) {
            view.showMessage("请评价创新力");
            return;
        }
        if (TextUtils.isEmpty(userExpressive)) {
            view.showMessage("请评价表达力");
            return;
        }
        if (TextUtils.isEmpty(userCompositionAbility)) {
            view.showMessage("请评价构图能力");
            return;
        }
        if (TextUtils.isEmpty(userModelingAbility)) {
            view.showMessage("请评价造型能力");
            return;
        }
        if (TextUtils.isEmpty(userColorPerception)) {
            view.showMessage("请评价色彩感知能力");
            return;
        }
        if (TextUtils.isEmpty(userCreativeThinking)) {
            view.showMessage("请评价创意思维能力");
            return;
        }
        if (TextUtils.isEmpty(userProfessionalPotential)) {
            view.showMessage("请评价专业潜质能力");
            return;
        }
        if (TextUtils.isEmpty(userActivity)) {
            view.showMessage("请评价课堂活跃度");
            return;
        }
        if (TextUtils.isEmpty(userLearningAbility)) {
            view.showMessage("请评价学习能力");
            return;
        }
        if (TextUtils.isEmpty(userCommunicationSkills)) {
            view.showMessage("请评价沟通能力");
            return;
        }
        if (TextUtils.isEmpty(userApplicationAbility)) {
            view.showMessage("请评价应用能力");
            return;
        }
        if (TextUtils.isEmpty(userExecutiveAbility)) {
            view.showMessage("请评价执行能力");
            return;
        }
        if (TextUtils.isEmpty(userAudio)) {
            view.showMessage("请评价老师语音点评");
            return;
        }
        if (TextUtils.isEmpty(reportReviews) && TextUtils.isEmpty(userAudio)) {
            view.showMessage("评论信息或者语音必须有一种");
            return;
        }
        if (TextUtils.isEmpty(studyPlan)) {
            view.showMessage("请输入选择学习计划");
            return;
        }
        //接口参数Map
        Map<String, String> map = new HashMap<>();
        // HashMap is unordered, so the request does not depend on the order of these put calls.
        // Every field is sent, including an empty reportReviews.
        map.put("id", id);
        map.put("reportLevel", reportLevel);
        map.put("reportReviews", reportReviews);
        map.put("userAudio", userAudio);
        map.put("userLogicalThinking", userLogicalThinking);
        map.put("userObservation", userObservation);
        map.put("userConcentration", userConcentration);
        map.put("userCreativity", userCreativity);
        map.put("userExpressive", userExpressive);
        map.put("userCompositionAbility", userCompositionAbility);
        map.put("userModelingAbility", userModelingAbility);
        map.put("userColorPerception", userColorPerception);
        map.put("userCreativeThinking", userCreativeThinking);
        map.put("userProfessionalPotential", userProfessionalPotential);
        map.put("userActivity", userActivity);
        map.put("userLearningAbility", userLearningAbility);
        map.put("userCommunicationSkills", userCommunicationSkills);
        map.put("userApplicationAbility", userApplicationAbility);
        map.put("userExecutiveAbility", userExecutiveAbility);
        map.put("studyPlan", studyPlan);

        // Same scheduling as getStudyPlan, but with no retry. Because of the second subscribeOn,
        // the loading dialog in doOnSubscribe is shown on the main thread, and only when
        // showLoading is true. doFinally hides it on success, error or disposal.
        mModel.submitComment2(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showLoading) {
                        view.showLoading("提交中...");
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<TeacherEvaluateBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TeacherEvaluateBean> response) {
                        view.hideLoading();
                        // Only retcode is checked here. On 0 the view shows tip 1 and the
                        // TeacherComment2Activity is closed through the AppManager.
                        if (response.getRetcode() == 0) {
                            view.showTip(1);
                            //关闭当前2级评论页面
                            me.jessyan.art.integration.AppManager.getAppManager().killActivity(TeacherComment2Activity.class);
                        } else {
                            serviceException(response.getCode(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * 上传文件
     */
    public void uploadFile(String path, Message message) {
        Comment2View view = (Comment2View) message.getTarget();
        // An empty path means nothing was recorded, so the method stops before any File or request
        // body is built.
        if (TextUtils.isEmpty(path)) {
            view.showMessage("请先录音");
            return;
        }
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
        // The recording is sent as one multipart part named "file", with the local file name as
        // its filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        mModel.audio_upPics(part)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading("上传中...", 10000L);
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UploadBean>>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<UploadBean> response) {
                        view.hideLoading();
                        if (response.getRetcode() == 0 && response.getCode() == 0) {
                            view.showTip(1);
                            view.saveUrl(response.getData().getUrl());
                        } else {
                            // Reports retcode when it is non-zero and code otherwise. For example,
                            // retcode 401 reports 401, while retcode 0 with code 500 reports 500.
                            serviceException(response.getRetcode() != 0 ? response.getRetcode() : response.getCode(), response.getMsg());
                        }
                    }
                });
    }


}
