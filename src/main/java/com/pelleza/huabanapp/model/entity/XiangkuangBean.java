/*
 * Holds one url string with a getter and setter.
 */
package com.pelleza.huabanapp.model.entity;

public class XiangkuangBean {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
