/*
 * Holds the strings of one pay result: the user, the class, its start date and the class teacher's
 * details. Each field has one getter and one setter, with no logic, checks or copying. Every field
 * starts as null until its setter runs.
 */
package com.pelleza.huabanapp.model.entity;

public class PayResultBean {
    private String user_cellphone ;
    private String classStartDate ;
    private String username ;
    private String class_teacher_wechat ;
    private String class_teacher_name ;
    private String class_name ;

    /**
     * Accessor names keep each field's spelling, underscores and mixed case included, so the bean
     * property names stay tied to the field names. Rename a field and its accessors together.
     */
    public String getClassStartDate() {
        return classStartDate;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getClass_teacher_name() {
        return class_teacher_name;
    }

    public String getClass_teacher_wechat() {
        return class_teacher_wechat;
    }

    /**
     * teacher_wechat_img is declared at the bottom of the class. Java lets methods use a field
     * declared later in the body, so moving the declaration changes nothing.
     */
    public String getTeacher_wechat_img() {
        return teacher_wechat_img;
    }

    public String getUser_cellphone() {
        return user_cellphone;
    }

    public String getUsername() {
        return username;
    }

    public void setClassStartDate(String classStartDate) {
        this.classStartDate = classStartDate;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_teacher_name(String class_teacher_name) {
        this.class_teacher_name = class_teacher_name;
    }

    public void setClass_teacher_wechat(String class_teacher_wechat) {
        this.class_teacher_wechat = class_teacher_wechat;
    }

    /**
     * Accepts null or any string and overwrites the previous value; no format check is made on the
     * stored text.
     */
    public void setTeacher_wechat_img(String teacher_wechat_img) {
        this.teacher_wechat_img = teacher_wechat_img;
    }

    public void setUser_cellphone(String user_cellphone) {
        this.user_cellphone = user_cellphone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String teacher_wechat_img ;
}
