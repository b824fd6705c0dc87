/*
 * Read-only course comment record: avatar, nickname, text, score and time, exposed through getters
 * only.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 课程评论
 */
public class CommentContentBean {
    private String userImage;//评论人头像
    private String userName;//评论人昵称
    private String userCommentContext;//评论内容
    /**
     * Kept as an int score; commentTime stays a string as received and is not parsed here.
     */
    private int commentLevel;//评分
    private String commentTime;//评论时间

    public int getCommentLevel() {
        return commentLevel;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getUserCommentContext() {
        return userCommentContext;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }
}
