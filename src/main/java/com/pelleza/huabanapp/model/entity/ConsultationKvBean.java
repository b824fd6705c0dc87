/*
 * Key-value record with an id, where configureKey and configureValue are free strings. The class
 * only stores and returns them, and each field is null until set.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 个人信息->常见问题
 */
public class ConsultationKvBean {

    private String configureValue;

    private String configureKey;   //问题列表

    private String id;


    public String getConfigureKey() {
        return configureKey;
    }

    public String getConfigureValue() {
        return configureValue;
    }

    public String getId() {
        return id;
    }

    public void setConfigureKey(String configureKey) {
        this.configureKey = configureKey;
    }

    public void setConfigureValue(String configureValue) {
        this.configureValue = configureValue;
    }

    public void setId(String id) {
        this.id = id;
    }

}
