/*
 * Splits a timetable into two lists: testClass holds LsnExperienceBean items and systemClass holds
 * ClassTableDetailBean items. Both start null, and the setters store the given lists by reference.
 */
package com.pelleza.huabanapp.model.entity;

import java.util.List;

public class ClassTableBean {

    private List<LsnExperienceBean> testClass;
    private List<ClassTableDetailBean> systemClass;

    public List<ClassTableDetailBean> getSystemClass() {
        return systemClass;
    }

    public List<LsnExperienceBean> getTestClass() {
        return testClass;
    }

    public void setSystemClass(List<ClassTableDetailBean> systemClass) {
        this.systemClass = systemClass;
    }

    public void setTestClass(List<LsnExperienceBean> testClass) {
        this.testClass = testClass;
    }

}
