/*
 * Declares the callback a live-teaching view implements to receive a TeacherLiveBean.
 */
package com.pelleza.huabanapp.teacher.contract;

import com.pelleza.huabanapp.model.entity.TeacherLiveBean;

import me.jessyan.art.mvp.IView;

/**
 * 老师授课/功能模块
 */
public interface TeacheLiverContract {
	interface View extends IView {

		void setUrl(TeacherLiveBean teacherLiveBean);
	}
}
