/*
 * A data holder for one timed node of a video: its own id, class id, video id, a time type with a
 * value and description, and an optional nested GameNodeBean. Every accessor is a plain
 * pass-through.
 */
package com.pelleza.huabanapp.model.entity;

public class VideoNodeBean {

    private String classId;
    private String timeDesc;
    /**
     * A String here, while VideoEntity holds its video id as a long, so code moving ids between
     * the two must convert them.
     */
    private String videoId;
    /**
     * An int whose permitted values are not checked here; it reads 0 when unset.
     */
    private int timeType;
    private String id;
    /**
     * Stays null unless setGameInfoDO is called, so readers must handle a node with no game
     * attached.
     */
    private GameNodeBean gameInfoDO;
    private String timeValue;

    public String getClassId() {
        return classId;
    }

    public GameNodeBean getGameInfoDO() {
        return gameInfoDO;
    }

    public String getId() {
        return id;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setGameInfoDO(GameNodeBean gameInfoDO) {
        this.gameInfoDO = gameInfoDO;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
