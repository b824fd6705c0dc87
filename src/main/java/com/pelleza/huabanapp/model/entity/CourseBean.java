/*
 * Course entry that is also a sectioned-list item: when title is non-empty it is a section header,
 * otherwise it is a course row with pricing, schedule, media and review fields. The full
 * constructor sets every field except isCheck, which starts false and is toggled by setCheck for
 * order selection. The title-only constructor leaves all course fields null or 0. isHeader is the
 * only logic, and it decides header versus row from title alone.
 */
package com.pelleza.huabanapp.model.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 课程
 */
public class CourseBean extends JSectionEntity implements Serializable {

    /**
     * Neither constructor sets this flag, so each new instance starts unchecked until
     * setCheck(true) is called.
     */
    private boolean isCheck;//订单是否选中标志位
    private String id;
    private String className;//课程标题
    private String classPhase;//期数
    private String classBrief;//简介
    /**
     * Stored as a plain int; values other than 1 and 2 are kept without checks.
     */
    private int classType;//课程类型 1-测试课 2-系统课
    private String classImgUrl;//封面
    private String classContent;//内容
    private String classTeacherId;//授课教师id
    /**
     * BigDecimal keeps prices exact. Compare them with compareTo rather than equals, because
     * equals also compares scale: 10.0 and 10.00 are not equal.
     */
    private BigDecimal classPrice;//原价
    private BigDecimal classDiscountPrice;//折扣价
    private int classSales;//销量
    private String classStartDate;//开课时间
    /**
     * A single string; nothing in this class splits it into the listed parts, so callers parse it
     * themselves.
     */
    private String classVedioIds;//课程视频合集 0-视频封面 1-测评视频题 2-视频id
    private String classGift;//布置任务
    private String createTime;//创建时间

    private String title;//模块不为空其他为null
    /**
     * Typed as Object, like commentList, so the runtime type depends on whatever fills it and must
     * be checked before any cast.
     */
    private Object avgScore;//评论评分（avg）
    private int commentSum;//评论数量
    private Object commentList;//评论列表 commentId-评论Id 评论 userName-用户昵称 userId-用户id

    /**
     * Any int is accepted here, not only 0 or 1.
     */
    private int classTimeType;//0-课程时间未开始1-课程时间到了

    /**
     * Sets every course field and title in one call. A non-empty title passed here makes the
     * course report itself as a header.
     */
    public CourseBean(String id, String className, String classPhase, String classBrief, int classType,
                      String classImgUrl, String classContent, String classTeacherId, BigDecimal classPrice,
                      BigDecimal classDiscountPrice, int classSales, String classStartDate, String classVedioIds,
                      String classGift, String createTime, String title, Object avgScore, int commentSum,
                      Object commentList, int classTimeType) {
        this.id = id;
        this.className = className;
        this.classPhase = classPhase;
        this.classBrief = classBrief;
        this.classType = classType;
        this.classImgUrl = classImgUrl;
        this.classContent = classContent;
        this.classTeacherId = classTeacherId;
        this.classPrice = classPrice;
        this.classDiscountPrice = classDiscountPrice;
        this.classSales = classSales;
        this.classStartDate = classStartDate;
        this.classVedioIds = classVedioIds;
        this.classGift = classGift;
        this.createTime = createTime;
        this.title = title;
        this.avgScore = avgScore;
        this.commentSum = commentSum;
        this.commentList = commentList;
        this.classTimeType = classTimeType;
    }

    /**
     * Builds a header: only title is set. A null or empty title makes isHeader false, which yields
     * a row with no course data.
     */
    public CourseBean(String title) {
        this.title = title;
    }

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

    public String getClassPhase() {
        return classPhase;
    }

    public BigDecimal getClassPrice() {
        return classPrice;
    }

    public int getClassSales() {
        return classSales;
    }

    public String getClassStartDate() {
        return classStartDate;
    }

    public String getClassTeacherId() {
        return classTeacherId;
    }

    public int getClassTimeType() {
        return classTimeType;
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

    public int getCommentSum() {
        return commentSum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. So a title of "Popular" gives a header,
     * while a null or "" title gives a course row.
     */
    @Override
    public boolean isHeader() {
        return !TextUtils.isEmpty(title);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAvgScore(Object avgScore) {
        this.avgScore = avgScore;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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

    public void setClassPhase(String classPhase) {
        this.classPhase = classPhase;
    }

    public void setClassPrice(BigDecimal classPrice) {
        this.classPrice = classPrice;
    }

    public void setClassSales(int classSales) {
        this.classSales = classSales;
    }

    public void setClassStartDate(String classStartDate) {
        this.classStartDate = classStartDate;
    }

    public void setClassTeacherId(String classTeacherId) {
        this.classTeacherId = classTeacherId;
    }

    public void setClassTimeType(int classTimeType) {
        this.classTimeType = classTimeType;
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

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
