/*
 * Home screen payload holding banners, the system and test course lists, and a start-time string
 * for each course kind. The fields are package-private, so classes in this package can read them
 * without the getters.
 */
package com.pelleza.huabanapp.model.entity;

import java.util.List;

public class HomeBean {

    String TestClassStartTime;
    String systemClassStartTime;
    List<BannerBean> banners;
    List<CourseBean> systemClass;
    List<CourseBean> testClass;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<CourseBean> getSystemClass() {
        return systemClass;
    }

    public String getSystemClassStartTime() {
        return systemClassStartTime;
    }

    public List<CourseBean> getTestClass() {
        return testClass;
    }

    public String getTestClassStartTime() {
        return TestClassStartTime;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setSystemClass(List<CourseBean> systemClass) {
        this.systemClass = systemClass;
    }

    public void setSystemClassStartTime(String systemClassStartTime) {
        this.systemClassStartTime = systemClassStartTime;
    }

    public void setTestClass(List<CourseBean> testClass) {
        this.testClass = testClass;
    }

    public void setTestClassStartTime(String testClassStartTime) {
        // No this. is needed here, because the field TestClassStartTime differs in case from the
        // parameter testClassStartTime.
        TestClassStartTime = testClassStartTime;
    }

}
