/*
 * Describes one course for its detail view: a title, a suitability text, the teacher as a
 * UserInfoBean and the course's sections as a list of LsnDetailSubsectionDean entries. Accessors
 * store and return references unchanged with no checks, so the list is shared with whoever set or
 * read it. Every field is null until it is set.
 */
package com.pelleza.huabanapp.model.entity;

import java.util.List;

/**
 * 大课详情
 */

public class LsnDetailBean {


    private String classTitle;
    private String suitable;
    private UserInfoBean classTeacher;

    private List<LsnDetailSubsectionDean> classInfo;

    public List<LsnDetailSubsectionDean> getClassInfo() {
        return classInfo;
    }

    public UserInfoBean getClassTeacher() {
        return classTeacher;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public String getSuitable() {
        return suitable;
    }

    public void setClassInfo(List<LsnDetailSubsectionDean> classInfo) {
        this.classInfo = classInfo;
    }

    public void setClassTeacher(UserInfoBean classTeacher) {
        this.classTeacher = classTeacher;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }
}
