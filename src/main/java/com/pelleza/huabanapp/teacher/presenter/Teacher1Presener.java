/*
 * Drives the first teacher comment screen: microphone permission, voice recording, playback, audio
 * upload and comment submission. A granted permission leads to readyRecord, which starts the
 * shared IdealRecorder with a configuration built once in the constructor. Recorder events reach
 * the view through a listener that holds it weakly. uploadFile sends a file and passes the
 * returned URL to the view's saveUrl, and submitComment1 posts the comment text, the audio URL, or
 * both. Both network calls register their subscription with the presenter for disposal and report
 * results on the main thread.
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
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.entity.UploadBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.teacher.contract.TeacherContract;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment1Activity;
import com.pelleza.huabanapp.utils.FileUtils;
import com.pelleza.huabanapp.utils.media.MediaPlayInfoListener;
import com.pelleza.huabanapp.utils.media.MediaPlayerUtils;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Teacher1Presener extends BasePresenter<TeacherRepository> {
	private Application mApplication;
	private RxErrorHandler mRxErrorHandler;
	private RxPermissions mRxPermissions;
	/**
	 * Process-wide singleton from getInstance, so every recording started here reconfigures the
	 * same recorder.
	 */
	private IdealRecorder idealRecorder;
	/**
	 * Built once in initRecord and reused for every recording.
	 */
	private IdealRecorder.RecordConfig recordConfig;
	/**
	 * Replaced on each call to record, so it names only the latest recording.
	 */
	private String fileName;

	public Teacher1Presener(AppComponent appComponent, RxPermissions rxPermissions) {
		super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
		this.mApplication = appComponent.application();
		this.mRxErrorHandler = appComponent.rxErrorHandler();
		this.mRxPermissions = rxPermissions;
		// Must run before any recording, because record passes recordConfig to the recorder.
		initRecord();
	}

	private void initRecord() {
		idealRecorder = IdealRecorder.getInstance();
		// 22050 samples per second, one channel, 2 bytes per sample: about 44,100 bytes of raw PCM
		// per second.
		recordConfig = new IdealRecorder.RecordConfig(
				//声音来源为MIC
				MediaRecorder.AudioSource.MIC,
				//采样率
				22050,
				//通道数
				AudioFormat.CHANNEL_IN_MONO,
				//采样精度
				AudioFormat.ENCODING_PCM_16BIT
		);
	}

	private void record(TeacherContract.Comment1View view) {
		// A new name per call, so a second recording gets its own cache file unless it starts in
		// the same millisecond.
		fileName = "reviews" + System.currentTimeMillis() + ".mp3";
		idealRecorder.setRecordFilePath(FileUtils.getCacheFilePath(fileName));
		// Integer.MAX_VALUE leaves no practical time limit, so a recording ends only through
		// stopRecord.
		idealRecorder.setRecordConfig(recordConfig).setMaxRecordTime(Integer.MAX_VALUE)
				.setVolumeInterval(200);
		// A fresh listener per recording, bound to the view passed in. It replaces any earlier
		// listener on the shared recorder.
		idealRecorder.setStatusListener(new MyStatusListener(view));
		idealRecorder.start();

	}

	/**
	 * Holds the view weakly so the singleton recorder cannot keep a closed screen in memory. Each
	 * override calls super first, then forwards the event only if the view is still reachable.
	 */
	private class MyStatusListener extends StatusListener {
		private WeakReference<TeacherContract.Comment1View> mWeakReference;

		public MyStatusListener(TeacherContract.Comment1View view) {
			mWeakReference = new WeakReference(view);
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
	 * Shown on the current top activity after a denial. Confirming opens this app's page in system
	 * settings; cancelling does nothing.
	 */
	private void showPermissionsDialog() {
		new com.lxj.xpopup.XPopup.Builder(me.jessyan.art.integration.AppManager.getAppManager().getTopActivity())
				.asConfirm("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权",
						"取消", "去授权", new com.lxj.xpopup.interfaces.OnConfirmListener() {
					@Override
					public void onConfirm() {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						// Needed because startActivity is called on the Application context, not
						// an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
	 * Both denial callbacks lead to the same settings dialog. Only a grant proceeds to readyRecord
	 * with the same view.
	 */
	public void requestPermissions(TeacherContract.Comment1View view) {
		PermissionUtil.recordAudio(new PermissionUtil.RequestPermission() {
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
				readyRecord(view);
			}
		}, mRxPermissions, mRxErrorHandler);
	}

	/**
	 * Public, so callers can start recording without going through the permission request.
	 */
	public void readyRecord(TeacherContract.Comment1View view) {
		//先删除原有的录音文件
		FileUtils.deleteFile(FileUtils.getFilePath());
		record(view);
	}

	/**
	 * Stops the shared recorder; the view hears the result through the listener that record
	 * installed.
	 */
	public void stopRecord() {
		idealRecorder.stop();
	}

	public void playSound(TeacherContract.Comment1View view) {
		//动画
		final AnimationDrawable drawable = (AnimationDrawable) view.getAnim().getBackground();
		drawable.start();
		MediaPlayerUtils utils = new MediaPlayerUtils();
		utils.destory();
		// Plays the file at FileUtils.getFilePath(), the same path readyRecord deletes before each
		// recording.
		utils.setFilePlay(new File(FileUtils.getFilePath()));
		utils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Resets the animation to its first frame before stopping it, so the view ends on
				// that frame.
				drawable.selectDrawable(0);
				drawable.stop();
			}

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
			public void onSeekBarProgress(int progress) {

			}
		});
		utils.start();
	}

	public void submitComment1(String cms_id, String comment_msg, String comment_audio, Message message) {
		IView view = message.getTarget();
		// objs[0] must hold a Boolean. A null value throws on unboxing, and an empty array throws
		// out of bounds.
		boolean showLoading = (boolean) message.objs[0];

		// At least one of text or audio is required. For example, a comment_msg of "" with a null
		// comment_audio is rejected here, and no request is sent.
		if (TextUtils.isEmpty(comment_msg) && TextUtils.isEmpty(comment_audio)) {
			view.showMessage("评论信息或者语音必须有一种");
			return;
		}

		// The first subscribeOn puts the request on io. The later one runs doOnSubscribe, and so
		// showLoading, on the main thread.
		mModel.submitComment(cms_id, comment_msg, comment_audio)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
					addDispose(disposable);
					if (showLoading) view.showLoading("提交中...");
				})
				.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doFinally(() -> view.hideLoading())
				.subscribe(new BaseErrorHandleSubscriber<BaseResponse<TeacherEvaluateBean>>(mRxErrorHandler) {
					@Override
					public void onNext(BaseResponse<TeacherEvaluateBean> response) {
						view.hideLoading();
						if (response.getRetcode() == 0) {
							view.showTip(1);
							// On success, closes the TeacherComment1Activity instances through the
							// app manager.
							me.jessyan.art.integration.AppManager.getAppManager().killActivity(TeacherComment1Activity.class);
						} else {
							serviceException(response.getRetcode(), response.getMsg());
						}
					}
				});
	}


	public void uploadFile(String path, Message message) {
		// The message target must be a Comment1View, or this cast throws.
		TeacherContract.Comment1View view = (TeacherContract.Comment1View) message.getTarget();
		if (TextUtils.isEmpty(path)) {
			view.showMessage("请先录音");
			return;
		}
		File file = new File(path);
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
		// Sends the file as the multipart part "file", under the file's own name.
		MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
		mModel.audio_upPics(body)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
					addDispose(disposable);
					view.showLoading("上传中...", 10 * 1000);
				})
				.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doFinally(() -> view.hideLoading())
				.subscribe(new BaseErrorHandleSubscriber<BaseResponse<UploadBean>>(mRxErrorHandler) {
					@Override
					public void onNext(BaseResponse<UploadBean> uploadBeanBaseResponse) {
						view.hideLoading();
						// Success needs both retcode and code to be 0.
						if (uploadBeanBaseResponse.getRetcode() == 0 && uploadBeanBaseResponse.getCode() == 0) {
							view.showTip(1);
							view.saveUrl(uploadBeanBaseResponse.getData().getUrl());
						} else {
							// Reports retcode if it is non-zero, otherwise code. For example,
							// retcode 0 with code 5 reports 5, and retcode 3 with code 5 reports
							// 3.
							serviceException(uploadBeanBaseResponse.getRetcode() != 0 ? uploadBeanBaseResponse.getRetcode() : uploadBeanBaseResponse.getCode(), uploadBeanBaseResponse.getMsg());
						}
					}
				});
	}
}
