/*
 * Read-only shipping address record with getters only, so its values come from deserialization;
 * Serializable lets it travel in an Intent extra or Bundle.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {
    private String id;
    private String userName;//收货人姓名
    private String userPhone;//收货人电话
    private String userArea;//省市区
    private String userAddress;//详细地址
    /**
     * An int, unlike the string status flags elsewhere, so compare it against 0 numerically.
     */
    private int addressStatus;//0-默认地址

    public int getAddressStatus() {
        return addressStatus;
    }

    public String getId() {
        return id;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserArea() {
        return userArea;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
