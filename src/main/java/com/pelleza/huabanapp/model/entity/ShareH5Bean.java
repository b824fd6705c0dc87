/*
 * Read-only share payload holding the poster image, the share link and the sharing user's info.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 分享海报
 */
public class ShareH5Bean {
    private String img;//海报图片
    private String url;//分享链接
    private UserInfoBean userInfo;//分享人

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
