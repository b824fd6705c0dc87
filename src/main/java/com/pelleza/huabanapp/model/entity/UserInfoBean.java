/*
 * A serializable data holder for one user's profile, account and progress values, with a plain
 * getter and setter per field and no validation, defaults or derived values. Every field is a
 * String or an int, so Java serialization can write the whole object with no custom code. Any int
 * that is never set reads as 0 and any String that is never set reads as null. Callers must treat
 * those defaults as meaning "not provided".
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

/**
 * Implements Serializable but declares no explicit serialVersionUID, so the runtime computes one
 * from the class shape.
 */
public class UserInfoBean implements Serializable {

    private String userNickName;
    private String userImage;
    private String username;
    private String userCellphone;
    /**
     * Stored as raw text; nothing here parses or checks a date format.
     */
    private String birthday;
    private int userPaintingBasis;
    /**
     * These int status-style fields accept any value, and an unset one is indistinguishable from
     * an explicit 0.
     */
    private int flag;
    /**
     * Kept as an ordinary string field; the bean itself never reads it apart from its getter.
     */
    private String jsessionid;
    private String id;
    private int accompanyingDays;
    private int userBabyPower;
    /**
     * works and completedCourses are single Strings rather than collections, so any splitting into
     * items is left to the code that reads them.
     */
    private String works;
    private int isDelete;
    private String completedCourses;
    private int userStatus;
    private String userAddress;
    private String userDesc;
    private int userBabyGender;
    private int userBabyIntegral;
    private int userBabyAge;
    private int teacherStatus;

    /**
     * Getters return the stored references directly and setters overwrite them with no null or
     * range checks.
     */
    public int getAccompanyingDays() {
        return accompanyingDays;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCompletedCourses() {
        return completedCourses;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getJsessionid() {
        return jsessionid;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public int getUserBabyAge() {
        return userBabyAge;
    }

    public int getUserBabyGender() {
        return userBabyGender;
    }

    public int getUserBabyIntegral() {
        return userBabyIntegral;
    }

    public int getUserBabyPower() {
        return userBabyPower;
    }

    public String getUserCellphone() {
        return userCellphone;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public int getUserPaintingBasis() {
        return userPaintingBasis;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getUsername() {
        return username;
    }

    public String getWorks() {
        return works;
    }

    public void setAccompanyingDays(int accompanyingDays) {
        this.accompanyingDays = accompanyingDays;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCompletedCourses(String completedCourses) {
        this.completedCourses = completedCourses;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }

    public void setTeacherStatus(int teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserBabyAge(int userBabyAge) {
        this.userBabyAge = userBabyAge;
    }

    public void setUserBabyGender(int userBabyGender) {
        this.userBabyGender = userBabyGender;
    }

    public void setUserBabyIntegral(int userBabyIntegral) {
        this.userBabyIntegral = userBabyIntegral;
    }

    public void setUserBabyPower(int userBabyPower) {
        this.userBabyPower = userBabyPower;
    }

    public void setUserCellphone(String userCellphone) {
        this.userCellphone = userCellphone;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPaintingBasis(int userPaintingBasis) {
        this.userPaintingBasis = userPaintingBasis;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWorks(String works) {
        this.works = works;
    }
}
