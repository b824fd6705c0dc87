/*
 * Holds one live session as plain strings: a cover image address, a title, timing text, an id and
 * three playback addresses. Each getter and setter pair stores and returns its value unchanged,
 * with no checks, parsing or defaults, so every field reads null until it is set. LsnCourseBean
 * carries one of these as its live information.
 */
package com.pelleza.huabanapp.model.entity;

/**
 *
 * Live直播
 */

public class LiveBean {


    private String liveImgUrl;
    private String liveTitle;
    private String liveBeginDate;
    private String liveTimes;
    /**
     * The three play fields are separate addresses for the RTMP, FLV and HLS (M3U8) stream
     * formats; nothing here chooses between them or checks that any is present.
     */
    private String playRTMP;
    private String playFLV;
    private String playM3U8;
    private String endTime;
    private String id;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getLiveBeginDate() {
        return liveBeginDate;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public String getLiveTimes() {
        return liveTimes;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getPlayFLV() {
        return playFLV;
    }

    public String getPlayM3U8() {
        return playM3U8;
    }

    public String getPlayRTMP() {
        return playRTMP;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveBeginDate(String liveBeginDate) {
        this.liveBeginDate = liveBeginDate;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public void setLiveTimes(String liveTimes) {
        this.liveTimes = liveTimes;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setPlayFLV(String playFLV) {
        this.playFLV = playFLV;
    }

    public void setPlayM3U8(String playM3U8) {
        this.playM3U8 = playM3U8;
    }

    public void setPlayRTMP(String playRTMP) {
        this.playRTMP = playRTMP;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
