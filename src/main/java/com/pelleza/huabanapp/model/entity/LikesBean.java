/*
 * Data bean read from the JSON stored under the LIKES0 and LIKES1 keys; EditUserInfoActivity uses
 * only likeId, which is already a comma-joined id list.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 我的喜好（0-动物 1-动画），id和名字以逗号拼接
 */
public class LikesBean {
    private int type;
    private String likeId;
    private String likeName;

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
