/*
 * Groups what a course detail page receives into one object: a LiveBean with live session data, a
 * list of LsnDetailSubsectionDean entries, a list of plain message strings and a ReportBean.
 * Getters return the stored references directly, so changing a returned list changes this object's
 * list. All four fields start null.
 */
package com.pelleza.huabanapp.model.entity;

import java.util.List;

/**
 * 获取大课详情页的课程详情
 */

public class LsnCourseBean {


    private LiveBean liveInfo;
    private List<LsnDetailSubsectionDean> vedioList;
    private List<String> vedioMessage;
    private ReportBean reportInfo;

    public LiveBean getLiveInfo() {
        return liveInfo;
    }

    public ReportBean getReportInfo() {
        return reportInfo;
    }

    public List<LsnDetailSubsectionDean> getVedioList() {
        return vedioList;
    }

    public List<String> getVedioMessage() {
        return vedioMessage;
    }

    public void setLiveInfo(LiveBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setReportInfo(ReportBean reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setVedioList(List<LsnDetailSubsectionDean> vedioList) {
        this.vedioList = vedioList;
    }

    public void setVedioMessage(List<String> vedioMessage) {
        this.vedioMessage = vedioMessage;
    }
}
