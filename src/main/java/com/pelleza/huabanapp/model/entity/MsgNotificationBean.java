/*
 * Holds one user message: its id, the sender and receiver ids and names, the text, the send time
 * kept as a string, and three int codes for type, message status and send status. Accessors store
 * and return values unchanged. The class is Serializable, so a message can travel whole through
 * Java serialization.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

/**
 * 用户消息实体类
 */

public class MsgNotificationBean implements Serializable {
    private String id;
    private String userId;
    private String receiveId;
    private String sendContext;
    /**
     * sendTime is text, so ordering messages by time needs it parsed first. Nothing here checks
     * its format.
     */
    private String sendTime;
    /**
     * No named values are declared here for sendType, messageStatus or sendStatus. Each reads 0
     * when never set, which cannot be told apart from a stored 0.
     */
    private int sendType;
    private String receiveName;
    private int messageStatus;
    private String username;
    private int sendStatus;

    public String getId() {
        return id;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getSendContext() {
        return sendContext;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getSendType() {
        return sendType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setSendContext(String sendContext) {
        this.sendContext = sendContext;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
