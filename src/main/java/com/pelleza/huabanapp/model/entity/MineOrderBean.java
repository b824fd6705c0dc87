/*
 * Holds one user order as stored values: the buyer's contact details and address references, the
 * class bought with its title, phase, image and start date, three price amounts, status and
 * payment fields, and timestamps kept as strings. Accessor pairs store and return values unchanged
 * with no checks. The class is Serializable, so a whole order can be passed through Java
 * serialization.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户订单
 */

public class MineOrderBean implements Serializable {
    /**
     * userCellphone and userName are plain strings with no format checks; null means they were
     * never set.
     */
    private String userCellphone;
    /**
     * orderActuallyPrice, classPrice and orderAmountPrice are three independent BigDecimal values.
     * Nothing here computes one from another, so the caller must work out any discount or total.
     * Under BigDecimal.equals, 10.0 and 10.00 differ by scale, while compareTo treats them as
     * equal.
     */
    private BigDecimal orderActuallyPrice;
    private String orderRemark;
    private String classImg;
    private String id;
    private String updateTime;
    private BigDecimal classPrice;
    private String userAddressId;
    private String userName;

    /**
     * orderPayTime, payWay and address are typed Object. For Java serialization of an order to
     * succeed, whatever they hold at that moment must itself be Serializable, or writing throws
     * NotSerializableException.
     */
    private Object orderPayTime;
    private Object payWay;
    private Object address;
    private String classId;
    /**
     * createTime, updateTime and classStartDate are kept as text, so comparing or sorting them
     * needs parsing first. Nothing here parses them or checks their format.
     */
    private String createTime;
    /**
     * No named values are declared here for orderStatus or isDelete. An order built without
     * setting them reads 0 for both, which callers cannot tell apart from a stored 0.
     */
    private int orderStatus;
    private String userId;
    private int isDelete;
    private String classStartDate;

    private String classTitle;
    private String classPhase;
    private BigDecimal orderAmountPrice;
    private String orderSerialNumber;

    public Object getAddress() {
        return address;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassImg() {
        return classImg;
    }

    public String getClassPhase() {
        return classPhase;
    }

    public BigDecimal getClassPrice() {
        return classPrice;
    }

    public String getClassStartDate() {
        return classStartDate;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public BigDecimal getOrderActuallyPrice() {
        return orderActuallyPrice;
    }

    public BigDecimal getOrderAmountPrice() {
        return orderAmountPrice;
    }

    public Object getOrderPayTime() {
        return orderPayTime;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getOrderSerialNumber() {
        return orderSerialNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public Object getPayWay() {
        return payWay;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public String getUserCellphone() {
        return userCellphone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public void setClassPhase(String classPhase) {
        this.classPhase = classPhase;
    }

    public void setClassPrice(BigDecimal classPrice) {
        this.classPrice = classPrice;
    }

    public void setClassStartDate(String classStartDate) {
        this.classStartDate = classStartDate;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setOrderActuallyPrice(BigDecimal orderActuallyPrice) {
        this.orderActuallyPrice = orderActuallyPrice;
    }

    public void setOrderAmountPrice(BigDecimal orderAmountPrice) {
        this.orderAmountPrice = orderAmountPrice;
    }

    public void setOrderPayTime(Object orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setOrderSerialNumber(String orderSerialNumber) {
        this.orderSerialNumber = orderSerialNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayWay(Object payWay) {
        this.payWay = payWay;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public void setUserCellphone(String userCellphone) {
        this.userCellphone = userCellphone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
