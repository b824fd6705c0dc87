/*
 * One timetable row: a course's id, title, phase, cover image and brief, plus month, phase and
 * week strings that place it in the schedule. Every field is an unvalidated string that starts
 * null, since only the default constructor exists.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 课表详情
 */

public class ClassTableDetailBean  {


    /**
     * Month and week are free text, and no range is enforced on either.
     */
    private String month;

    /**
     * This is separate from classPhase below; the two are stored independently and nothing here
     * keeps them consistent.
     */
    private String phase;

    private String week;

    private String classId;

    private String classTitle;

    private String classPhase;

    private String classImgUrl;

    private String classBrief;

    public String getClassBrief() {
        return classBrief;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassImgUrl() {
        return classImgUrl;
    }

    public String getClassPhase() {
        return classPhase;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public String getMonth() {
        return month;
    }

    public String getPhase() {
        return phase;
    }

    public String getWeek() {
        return week;
    }

    public void setClassBrief(String classBrief) {
        this.classBrief = classBrief;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassImgUrl(String classImgUrl) {
        this.classImgUrl = classImgUrl;
    }

    public void setClassPhase(String classPhase) {
        this.classPhase = classPhase;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setWeek(String week) {
        this.week = week;
    }

}
