/*
 * Wraps a single teacherWeChat string with a getter and setter; it starts as null.
 */
package com.pelleza.huabanapp.model.entity;

public class TeacherInfoBean {
    private String teacherWeChat ;

    public String getTeacherWeChat() {
        return teacherWeChat;
    }

    public void setTeacherWeChat(String teacherWeChat) {
        this.teacherWeChat = teacherWeChat;
    }
}
