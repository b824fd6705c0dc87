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

import c.j.a.d_2;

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

import e.a.e1.b_2;

import h.a.a.d.a.a_2;
import h.a.a.g.h_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import k.a.a.c_2;
import k.a.a.e_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Teacher1Presener extends BasePresenter<TeacherRepository> {
	private Application mApplication;
	private RxErrorHandler mRxErrorHandler;
	private d_2 mRxPermissions;
	private c_2 idealRecorder;
	private c_2.i_2 recordConfig;
	private String fileName;

	public Teacher1Presener(a_2 appComponent, d_2 rxPermissions) {
		super(appComponent.j().d(TeacherRepository.class));
		this.mApplication = appComponent.a();
		this.mRxErrorHandler = appComponent.e();
		this.mRxPermissions = rxPermissions;
		initRecord();
	}

	private void initRecord() {
		idealRecorder = c_2.k();
		recordConfig = new c_2.i_2(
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
		fileName = "reviews" + System.currentTimeMillis() + ".mp3";
		idealRecorder.s(FileUtils.getCacheFilePath(fileName));
		idealRecorder.r(recordConfig).q(Integer.MAX_VALUE)
				.u(200);
		idealRecorder.t(new MyStatusListener(view));
		idealRecorder.v();

	}

	private class MyStatusListener extends e_2 {
		private WeakReference<TeacherContract.Comment1View> mWeakReference;

		public MyStatusListener(TeacherContract.Comment1View view) {
			mWeakReference = new WeakReference(view);
		}

		@Override
		public void onFileSaveSuccess(String fileUri) {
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

	private void showPermissionsDialog() {
		new c.g.b.c_2.a_2(h.a.a.f.d_2.h().k())
				.n("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权",
						"取消", "去授权", new c.g.b.h.c_2() {
					@Override
					public void onConfirm() {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Uri uri = Uri.fromParts("package", mApplication.getPackageName(), null);
						intent.setData(uri);
						mApplication.startActivity(intent);
					}
				}, new c.g.b.h.a_2() {
					@Override
					public void onCancel() {

					}
				}, false).show();
	}


	public void requestPermissions(TeacherContract.Comment1View view) {
		h_2.e(new h_2.b_2() {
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

	public void readyRecord(TeacherContract.Comment1View view) {
		//先删除原有的录音文件
		FileUtils.deleteFile(FileUtils.getFilePath());
		record(view);
	}

	public void stopRecord() {
		idealRecorder.w();
	}

	public void playSound(TeacherContract.Comment1View view) {
		//动画
		final AnimationDrawable drawable = (AnimationDrawable) view.getAnim().getBackground();
		drawable.start();
		MediaPlayerUtils utils = new MediaPlayerUtils();
		utils.destory();
		utils.setFilePlay(new File(FileUtils.getFilePath()));
		utils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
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
		f_2 view = message.f();
		boolean pullToRefresh = (boolean) message.g[0];

		if (TextUtils.isEmpty(comment_msg) && TextUtils.isEmpty(comment_audio)) {
			view.showMessage("评论信息或者语音必须有一种");
			return;
		}

		((TeacherRepository) mModel).submitComment(cms_id, comment_msg, comment_audio)
				.subscribeOn(b_2.c())
				.doOnSubscribe(disposable -> {
					addDispose(disposable);
					if (pullToRefresh) view.showLoading("提交中...");
				})
				.subscribeOn(e.a.s0.d.a_2.c())
				.observeOn(e.a.s0.d.a_2.c())
				.doFinally(() -> view.hideLoading())
				.subscribe(new BaseErrorHandleSubscriber<BaseResponse<TeacherEvaluateBean>>(mRxErrorHandler) {
					@Override
					public void onNext(BaseResponse<TeacherEvaluateBean> response) {
						view.hideLoading();
						if (response.getRetcode() == 0) {
							view.showTip(1);
							h.a.a.f.d_2.h().m(TeacherComment1Activity.class);
						} else {
							serviceException(response.getCode(), response.getMsg());
						}
					}
				});
	}


	public void uploadFile(String path, Message message) {
		TeacherContract.Comment1View view = (TeacherContract.Comment1View) message.f();
		if (TextUtils.isEmpty(path)) {
			view.showMessage("请先录音");
			return;
		}
		File file = new File(path);
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
		((TeacherRepository) mModel).audio_upPics(body)
				.subscribeOn(b_2.c())
				.doOnSubscribe(disposable -> {
					addDispose(disposable);
					view.showLoading("上传中...", 10 * 1000);
				})
				.subscribeOn(e.a.s0.d.a_2.c())
				.observeOn(e.a.s0.d.a_2.c())
				.doFinally(() -> view.hideLoading())
				.subscribe(new BaseErrorHandleSubscriber<BaseResponse<UploadBean>>(mRxErrorHandler) {
					@Override
					public void onNext(BaseResponse<UploadBean> uploadBeanBaseResponse) {
						view.hideLoading();
						if (uploadBeanBaseResponse.getRetcode() == 0 && uploadBeanBaseResponse.getCode() == 0) {
							view.showTip(1);
							view.saveUrl(uploadBeanBaseResponse.getData().getUrl());
						} else {
							serviceException(uploadBeanBaseResponse.getRetcode(), uploadBeanBaseResponse.getMsg());
						}
					}
				});
	}
}
