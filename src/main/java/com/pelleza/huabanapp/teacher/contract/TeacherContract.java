/*
 * Declares three view contracts for the teacher comment screens. Each receives voice recorder
 * events and the saved file path, exposes a LinearLayout used for a playback animation, and
 * accepts an uploaded audio URL through saveUrl. Comment2View also receives a study plan list.
 */
package com.pelleza.huabanapp.teacher.contract;

import android.widget.LinearLayout;

import com.pelleza.huabanapp.model.entity.StudyPlanBean;

import java.util.List;

import me.jessyan.art.mvp.IView;

/**
 * 老师评语/功能模块
 */
public interface TeacherContract {
	interface Comment1View extends IView {
		/**
		 * Gets data and length exactly as the recorder's status listener delivers them.
		 */
		void onRecordData(short[] data, int length);

		void onFileSaveSuccess(String fileUrl);

		LinearLayout getAnim();

		void onStartRecording();

		void onStopRecording();

		void saveUrl(String url);
	}

	interface Comment2View extends IView {
		void onRecordData(short[] data, int length);

		void onFileSaveSuccess(String fileUrl);

		LinearLayout getAnim();

		void onStartRecording();

		void onStopRecording();

		void saveUrl(String url);

		void setData(List<StudyPlanBean> studyPlan);
	}

	interface Comment3View extends IView {
		void onRecordData(short[] data, int length);

		void onFileSaveSuccess(String fileUrl);

		LinearLayout getAnim();

		void onStartRecording();

		void onStopRecording();

		void saveUrl(String url);
	}
}
