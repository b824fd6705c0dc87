/*
 * Represents one row of an expanded course section list, which may be a live class, an evaluation,
 * a lesson, a note or a class start date entry. Implementing MultiItemEntity lets a multi-type
 * list adapter from BaseRecyclerViewAdapterHelper call getItemType to choose the row layout, and
 * the five int constants are the values kept in itemType. Four constructors each fill a different
 * subset of fields for one kind of row, and all other fields are set through plain setters.
 * Instances are Serializable, so a row can be passed whole through Java serialization.
 */
package com.pelleza.huabanapp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 大课详情展开里面的内容
 */

public class LsnDetailSubsectionDean implements MultiItemEntity, Serializable {

    /**
     * The codes run 0 to 4 in order. Only the number is stored in itemType, so renumbering a
     * constant changes how rows already built with the old number compare against it.
     */
    public static final int LIVECOUSER = 0;//直播课程
    public static final int EVALUATING = 1;//评测
    public static final int COURSE = 2;//课程
    public static final int NOTES = 3;//笔记
    public static final int CLASSSTARTDATA = 4;

    private String createTime;
    private String id;
    private int isDelete;
    private String vedioInfo;
    private String vedioPath;
    private String vedioGameId;
    private String vedioImgUrl;
    private String vedioTitle;
    private String vedioWeek;
    private String vedioMonth;
    private int vedioPriority;
    private String liveTimes;
    private String startTime;
    private String endTimes;
    private String vedioGameTime;

    private String classId;
    /**
     * classPhaseInfo and reportLevel are typed Object, so they accept any value. For Java
     * serialization of this row to succeed, whatever they hold at that moment must itself be
     * Serializable, or writing throws NotSerializableException.
     */
    private Object classPhaseInfo;
    private String learnDate;
    private Object reportLevel;
    private int reportScore;
    private String userWorkId;
    private String vedioPhase;

    /**
     * itemType is set only by the (int, String) constructor and setItemType. The other three
     * constructors leave it at the int default 0, which equals LIVECOUSER, so their rows report
     * the live course type unless it is set afterward.
     */
    private int itemType;
    private String week_day;
    private String teacherName;//老师名字
    private String desc;//老师简介

    private String url;
    private String teacherImg;        //老师图像

    public LsnDetailSubsectionDean(int itemType, String vedioTitle) {
        this.itemType = itemType;
        this.vedioTitle = vedioTitle;
    }

    public String getClassId() {
        return classId;
    }

    public Object getClassPhaseInfo() {
        return classPhaseInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTimes() {
        return endTimes;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Returns the stored code unchanged; nothing checks that it is one of the five constants.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLearnDate() {
        return learnDate;
    }

    public String getLiveTimes() {
        return liveTimes;
    }

    public Object getReportLevel() {
        return reportLevel;
    }

    public int getReportScore() {
        return reportScore;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getUrl() {
        return url;
    }

    public String getUserWorkId() {
        return userWorkId;
    }

    public String getVedioGameId() {
        return vedioGameId;
    }

    public String getVedioGameTime() {
        return vedioGameTime;
    }

    public String getVedioImgUrl() {
        return vedioImgUrl;
    }

    public String getVedioInfo() {
        return vedioInfo;
    }

    public String getVedioMonth() {
        return vedioMonth;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public String getVedioPhase() {
        return vedioPhase;
    }

    public int getVedioPriority() {
        return vedioPriority;
    }

    public String getVedioTitle() {
        return vedioTitle;
    }

    public String getVedioWeek() {
        return vedioWeek;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassPhaseInfo(Object classPhaseInfo) {
        this.classPhaseInfo = classPhaseInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTimes(String endTimes) {
        this.endTimes = endTimes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLearnDate(String learnDate) {
        this.learnDate = learnDate;
    }

    public void setLiveTimes(String liveTimes) {
        this.liveTimes = liveTimes;
    }

    public void setReportLevel(Object reportLevel) {
        this.reportLevel = reportLevel;
    }

    public void setReportScore(int reportScore) {
        this.reportScore = reportScore;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserWorkId(String userWorkId) {
        this.userWorkId = userWorkId;
    }

    public void setVedioGameId(String vedioGameId) {
        this.vedioGameId = vedioGameId;
    }

    public void setVedioGameTime(String vedioGameTime) {
        this.vedioGameTime = vedioGameTime;
    }

    public void setVedioImgUrl(String vedioImgUrl) {
        this.vedioImgUrl = vedioImgUrl;
    }

    public void setVedioInfo(String vedioInfo) {
        this.vedioInfo = vedioInfo;
    }

    public void setVedioMonth(String vedioMonth) {
        this.vedioMonth = vedioMonth;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    public void setVedioPhase(String vedioPhase) {
        this.vedioPhase = vedioPhase;
    }

    public void setVedioPriority(int vedioPriority) {
        this.vedioPriority = vedioPriority;
    }

    public void setVedioTitle(String vedioTitle) {
        this.vedioTitle = vedioTitle;
    }

    public void setVedioWeek(String vedioWeek) {
        this.vedioWeek = vedioWeek;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    /**
     * The parameters come in the order id, title, image, startTime, endTimes, liveTimes, while the
     * fields are assigned in a different order. All six are Strings, so passing the three times in
     * the wrong order still compiles and silently swaps them.
     */
    public LsnDetailSubsectionDean(String id, String vedioTitle,String vedioImgUrl,String startTime,String endTimes,String liveTimes){
        this.id = id;
        this.vedioTitle = vedioTitle;
        this.vedioImgUrl = vedioImgUrl;
        this.liveTimes = liveTimes;
        this.startTime = startTime;
        this.endTimes = endTimes;
    }

    /**
     * Fills the title and image plus the teacher's name, image and introduction. It differs from
     * the two-string constructor only by argument count, so a call with five Strings lands here
     * and a call with two lands below.
     */
    public LsnDetailSubsectionDean(String vedioTitle, String vedioImgUrl, String teacherName, String teacherImg, String desc){
        this.vedioTitle = vedioTitle;
        this.vedioImgUrl = vedioImgUrl;
        this.teacherName = teacherName;
        this.teacherImg = teacherImg;
        this.desc = desc;

    }

    /**
     * Sets only the title and image, leaving itemType at 0 and every other field null or 0.
     */
    public LsnDetailSubsectionDean(String vedioTitle,String vedioImgUrl){
        this.vedioTitle = vedioTitle;
        this.vedioImgUrl = vedioImgUrl;
    }
}
