/*
 * Holds the data for one timetable entry in mutable fields. These cover the class id, week, month
 * and class phase, the teacher's name and cover, a separate phase string, and the cover, name,
 * type and desc display text. The two constructors fill different subsets of these fields. Any
 * field a constructor skips stays null, or 0 for classType, until its setter runs. There is no
 * no-argument constructor, so every instance must be built through one of the two.
 */
package com.pelleza.huabanapp.model.entity;

public class TimeTableItem {
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    private String week;

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    public String getClassTeacherCover() {
        return classTeacherCover;
    }

    public void setClassTeacherCover(String classTeacherCover) {
        this.classTeacherCover = classTeacherCover;
    }

    public String getClassPhase() {
        return classPhase;
    }

    public void setClassPhase(String classPhase) {
        this.classPhase = classPhase;
    }

    /**
     * classType is an int while type is a String. They are independent fields, and setting one
     * never changes the other.
     */
    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    private String classId ;
    private String month ;
    private String classTeacherName;
    private String classTeacherCover;
    private String classPhase;
    private int classType ;
    private String cover;
    private String name;
    private String type;
    private String desc;

    /**
     * phase is separate from classPhase. Neither constructor sets it, so it reads null unless
     * setPhase was called.
     */
    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    private String phase;

    /**
     * Fills nine fields but not classTeacherName, classTeacherCover or phase. Argument order
     * matters: classPhase comes fourth and cover fifth, and both are Strings, so swapping them
     * compiles without error.
     */
    public TimeTableItem(String classId, String week, String month, String classPhase, String cover , String name, String type, String desc,int classType) {
        this.classId = classId;
        this.week = week;
        this.month = month;
        this.classPhase = classPhase;
        this.cover = cover;
        this.name = name;
        this.type = type;
        this.desc = desc;
        this.classType = classType ;
    }
    /**
     * Sets only the four display fields. classId, week, month, classPhase, both teacher fields and
     * phase stay null, and classType stays 0.
     */
    public TimeTableItem(String cover, String name, String type, String desc) {
        this.cover = cover;
        this.name = name;
        this.type = type;
        this.desc = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
