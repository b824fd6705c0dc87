/*
 * Holds one trial class's details: identifiers, descriptive texts, teacher contact, pricing, sales
 * and scoring fields. Each accessor pair stores and returns its value unchanged with no checks.
 * Prices use BigDecimal for exact decimal amounts. Several scoring and comment fields are typed
 * Object and so accept any value. The three int fields, classSales, classType and isDelete, read 0
 * when never set.
 */
package com.pelleza.huabanapp.model.entity;

import java.math.BigDecimal;

/**
 * 体验课
 */

public class LsnExperienceBean {



    private String classTeacherId;
    private String teacherWechatImg;
    private String classTeacherWechat;
    private int classSales;
    private String classTeacherName;
    private String updateTime;
    private String createTime;
    /**
     * BigDecimal keeps exact decimal values, but its equals also compares scale. For example, 9.9
     * and 9.90 are unequal under equals, while compareTo returns 0 for them, so compare prices
     * with compareTo.
     */
    private BigDecimal classDiscountPrice;
    /**
     * scoreInt, scoreInt2, dotInt, commentList, commentSum, classTarget and avgScore are typed
     * Object. Any kind of value or null may be stored in them, so readers must check the runtime
     * type with instanceof before casting.
     */
    private Object scoreInt;
    private Object scoreInt2;
    private String classSpecial;
    private String id;
    private String classOutline;
    private String classImgUrl;
    /**
     * classVedioIds holds all its ids in one String. This class neither splits nor checks it, so
     * readers must handle any separators themselves.
     */
    private String classVedioIds;
    private String classBrief;
    private Object dotInt;
    private String classGift;
    private String className;
    private Object commentList;
    private Object commentSum;
    private String classContent;
    /**
     * No named values are declared here for classType. It reads 0 when never set, as does
     * classSales.
     */
    private int classType;
    /**
     * classPrice and classDiscountPrice are separate values. Nothing here derives one from the
     * other or checks that the discount is lower, and either may be null.
     */
    private BigDecimal classPrice;
    private Object classTarget;
    /**
     * isDelete is an int, not a boolean, so callers compare it to numbers. An object built without
     * setting it reads 0.
     */
    private int isDelete;
    private Object avgScore;

    /**
     * Returns the stored Object as is, so null means it was either never set or set to null.
     */
    public Object getAvgScore() {
        return avgScore;
    }

    public String getClassBrief() {
        return classBrief;
    }

    public String getClassContent() {
        return classContent;
    }

    public BigDecimal getClassDiscountPrice() {
        return classDiscountPrice;
    }

    public String getClassGift() {
        return classGift;
    }

    public String getClassImgUrl() {
        return classImgUrl;
    }

    public String getClassName() {
        return className;
    }

    public String getClassOutline() {
        return classOutline;
    }

    public BigDecimal getClassPrice() {
        return classPrice;
    }

    public int getClassSales() {
        return classSales;
    }

    public String getClassSpecial() {
        return classSpecial;
    }

    public Object getClassTarget() {
        return classTarget;
    }

    public String getClassTeacherId() {
        return classTeacherId;
    }

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public String getClassTeacherWechat() {
        return classTeacherWechat;
    }

    public int getClassType() {
        return classType;
    }

    public String getClassVedioIds() {
        return classVedioIds;
    }

    public Object getCommentList() {
        return commentList;
    }

    public Object getCommentSum() {
        return commentSum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getDotInt() {
        return dotInt;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public Object getScoreInt() {
        return scoreInt;
    }

    public Object getScoreInt2() {
        return scoreInt2;
    }

    public String getTeacherWechatImg() {
        return teacherWechatImg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAvgScore(Object avgScore) {
        this.avgScore = avgScore;
    }

    public void setClassBrief(String classBrief) {
        this.classBrief = classBrief;
    }

    public void setClassContent(String classContent) {
        this.classContent = classContent;
    }

    public void setClassDiscountPrice(BigDecimal classDiscountPrice) {
        this.classDiscountPrice = classDiscountPrice;
    }

    public void setClassGift(String classGift) {
        this.classGift = classGift;
    }

    public void setClassImgUrl(String classImgUrl) {
        this.classImgUrl = classImgUrl;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassOutline(String classOutline) {
        this.classOutline = classOutline;
    }

    public void setClassPrice(BigDecimal classPrice) {
        this.classPrice = classPrice;
    }

    public void setClassSales(int classSales) {
        this.classSales = classSales;
    }

    public void setClassSpecial(String classSpecial) {
        this.classSpecial = classSpecial;
    }

    public void setClassTarget(Object classTarget) {
        this.classTarget = classTarget;
    }

    public void setClassTeacherId(String classTeacherId) {
        this.classTeacherId = classTeacherId;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    public void setClassTeacherWechat(String classTeacherWechat) {
        this.classTeacherWechat = classTeacherWechat;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setClassVedioIds(String classVedioIds) {
        this.classVedioIds = classVedioIds;
    }

    public void setCommentList(Object commentList) {
        this.commentList = commentList;
    }

    public void setCommentSum(Object commentSum) {
        this.commentSum = commentSum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDotInt(Object dotInt) {
        this.dotInt = dotInt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setScoreInt(Object scoreInt) {
        this.scoreInt = scoreInt;
    }

    public void setScoreInt2(Object scoreInt2) {
        this.scoreInt2 = scoreInt2;
    }

    public void setTeacherWechatImg(String teacherWechatImg) {
        this.teacherWechatImg = teacherWechatImg;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
