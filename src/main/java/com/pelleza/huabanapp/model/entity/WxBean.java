/*
 * Read-only set of WeChat Pay request fields, all kept as strings (timestamp included) and exposed
 * through getters only, with no checks or conversion.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 微信支付参数
 */
public class WxBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
