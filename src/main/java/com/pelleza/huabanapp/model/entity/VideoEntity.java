/*
 * A small mutable pair tying a numeric video id to a textual position, with accessors and a
 * one-line toString.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 保存视频id和播放位置或是进度条的位置
 */
public class VideoEntity {
    //视频id
    private long videoId;
    //视频播放位置或是进度条内容
    private String postion;

    /**
     * postion is kept as a String, so any numeric use needs parsing by the caller.
     */
    public VideoEntity(long videoId, String postion) {
        this.videoId = videoId;
        this.postion = postion;
    }

    public String getPostion() {
        return postion;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    /**
     * Prints videoId bare and postion in single quotes.
     */
    @Override
    public String toString() {
        return "VideoEntity{" +
                "videoId=" + videoId +
                ", postion='" + postion + '\'' +
                '}';
    }
}
