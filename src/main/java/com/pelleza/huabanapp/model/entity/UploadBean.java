/*
 * Holds the single url string that an upload reply returns.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 上传文件返回的地址
 */
public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
