/*
 * Sectioned home-list item. It is either a header carrying only a title, or a content row holding
 * one series course plus a list of single courses. The constructor used decides which kind it is,
 * because isHeader only checks that title is non-empty.
 */
package com.pelleza.huabanapp.model.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页课程
 */
public class HomePackageEntity extends JSectionEntity implements Serializable {

    //系列课程
    private CourseBean mCourseBean;
    //课程Title
    private String title;
    //单课
    private List<CourseBean> mCourseBeanList;

    public HomePackageEntity(String title) {
        this.title = title;
    }

    /**
     * Leaves title null, so isHeader returns false. A later setTitle call with non-empty text
     * turns this row into a header while keeping its course data.
     */
    public HomePackageEntity(CourseBean mCourseBean, List<CourseBean> mCourseBeanList) {
        this.mCourseBean = mCourseBean;
        this.mCourseBeanList = mCourseBeanList;
    }

    public CourseBean getCourseBean() {
        return mCourseBean;
    }

    public List<CourseBean> getCourseBeanList() {
        return mCourseBeanList;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isHeader() {
        return !TextUtils.isEmpty(title);
    }

    public void setCourseBean(CourseBean mCourseBean) {
        this.mCourseBean = mCourseBean;
    }

    public void setCourseBeanList(List<CourseBean> mCourseBeanList) {
        this.mCourseBeanList = mCourseBeanList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
