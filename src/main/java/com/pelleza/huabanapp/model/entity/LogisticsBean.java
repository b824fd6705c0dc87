/*
 * Read-only shipping record that pairs the recipient's name, phone and address with the courier
 * tracking number, exposed through getters only.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 物流信息
 */
public class LogisticsBean {
    private String userName;//收货人
    private String userPhone;//收货人电话
    private String userAddress;//收货地址
    private String courierNumber;//快递单号

    public String getCourierNumber() {
        return courierNumber;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
