/*
 * Holds one report summary: teacher name and image, a numeric report id, and title and description
 * text. These are plain fields with matching getters and setters and no other behaviour.
 */
package com.pelleza.huabanapp.model.entity;

public class ReportBean {

    private String teacherImg;
    /**
     * reportId is a primitive long, so it defaults to 0 and can never be null; an unset id reads
     * back as 0.
     */
    private long reportId;
    private String reportTitle;
    private String reporInfoDesc;
    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReporInfoDesc() {
        return reporInfoDesc;
    }

    /**
     * Stores the description string as given, null included; no trimming or length limit is
     * applied.
     */
    public void setReporInfoDesc(String reporInfoDesc) {
        this.reporInfoDesc = reporInfoDesc;
    }
}
