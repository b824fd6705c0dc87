/*
 * One favourite tag shown in the picker grids; its status is the only field that can change after
 * creation.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 喜欢的动物/动画形象
 */
public class AnimationBean {
    private String id;
    private String favoriteName;
    //是否收藏 0-否 1-是
    private String favoriteStatus = "0";

    public String getFavoriteName() {
        return favoriteName;
    }

    public String getFavoriteStatus() {
        return favoriteStatus;
    }

    public String getId() {
        return id;
    }

    public void setFavoriteStatus(String favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }
}
