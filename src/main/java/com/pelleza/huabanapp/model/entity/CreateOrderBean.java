/*
 * Response data for a newly created order. It holds a snapshot of the course (id, image, title,
 * start date, price), the order's own id, serial number, status and amounts, and the recipient and
 * address details. Only the default constructor exists, so each field stays null, or 0 for the int
 * flags, until set. Each accessor reads or replaces one field, with no checks or derived values.
 */
package com.pelleza.huabanapp.model.entity;

import java.math.BigDecimal;

/**
 * 创建订单返回数据
 */
public class CreateOrderBean  {
    private AddressBean address;
    private String classId;//课程id
    private String classImg;//课程图片
    /**
     * Amounts are BigDecimal so they stay exact. Compare them with compareTo, since equals treats
     * 5.0 and 5.00 as different.
     */
    private BigDecimal classPrice;//课程价格（只有单个课程id时才能用）
    private String classStartDate;//开课时间
    private String classTitle;//课程标题

    private String createTime;
    private String id;//订单id
    /**
     * Any int is accepted; this class does not interpret the value.
     */
    private int isDelete;//是否删除
    /**
     * The paid amount and the original amount are stored separately. Nothing here computes one
     * from the other, or the difference between them.
     */
    private BigDecimal orderActuallyPrice;//课程实际支付价格
    private BigDecimal orderAmountPrice;//课程原价
    /**
     * Typed as Object, so its runtime type comes from whatever populates it, and it is null until
     * set.
     */
    private Object orderPayTime;//支付时间
    private String orderRemark;//订单备注
    private String orderSerialNumber;//订单编号
    /**
     * This class defines no status codes; any int is stored as given.
     */
    private int orderStatus;//订单状态
    /**
     * Although the listed codes are numbers, the field is an Object. Callers must check its actual
     * type before comparing it with 0, 1 or 2.
     */
    private Object payWay;//支付方式；0-支付宝；1-微信支付；2-余额支付
    private String updateTime;//修改时间
    private String userAddressId;//收货地址id
    private String userCellphone;//收货人电话
    private String userId;//用户id
    private String userName;//收货人姓名

    public String getClassId() {
        return classId;
    }

    public String getClassImg() {
        return classImg;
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

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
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
