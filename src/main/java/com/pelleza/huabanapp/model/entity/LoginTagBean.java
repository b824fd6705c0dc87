/*
 * Collects a user's answers across a multi-step profile flow: a chosen style and its list
 * position, a photo, name, sex, birthday, two character choices, a painting time and a completion
 * flag. Most fields are public and also have getter and setter pairs, so callers may use either
 * path and both see the same value. From outside the class, animation and animatial can be reached
 * only through their accessors. The class is Serializable, and toString prints every field,
 * including finish, which has no accessor.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

public class LoginTagBean implements Serializable {
    /**
     * These are four consecutive compile-time constants, 10001 to 10004. Because they are static
     * final ints, their values are copied into calling code at compile time, so changing one needs
     * those callers rebuilt.
     */
    public static final int LOGIN_TAG_PERSONAL_DATA_ONE = 10001;
    public static final int LOGIN_TAG_PERSONAL_DATA_TWO = 10002;
    public static final int LOGIN_TAG_PERSONAL_DATA_THREE = 10003;
    public static final int LOGIN_TAG_PERSONAL_DATA_FOUR = 10004;

    //风格
    public int style;
    //选择的风格列表位置
    public int position;

    //头像
    public String photo;
    //姓名
    public String name;
    //性别
    public String sex;
    //生日
    public String birthdayDate;
    //动画形象
    private String animation;
    //形象
    private String animatial;
    //绘画时间
    public String paintingDate;
    //是否完成
    public boolean finish;

    public String getAnimatial() {
        return animatial;
    }

    public String getAnimation() {
        return animation;
    }

    public String getBirthdayDate() {
        return birthdayDate;
    }

    public String getName() {
        return name;
    }

    public String getPaintingDate() {
        return paintingDate;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }

    public String getSex() {
        return sex;
    }

    public int getStyle() {
        return style;
    }

    public void setAnimatial(String animatial) {
        this.animatial = animatial;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setBirthdayDate(String birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaintingDate(String paintingDate) {
        this.paintingDate = paintingDate;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * String fields print inside single quotes and the numbers and the flag print bare, so an
     * unset name shows as name='null' and an unset style as style=0.
     */
    @Override
    public String toString() {
        return "LoginTagBean{" +
                "style=" + style +
                ", position=" + position +
                ", photo='" + photo + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", birthdayDate='" + birthdayDate + '\'' +
                ", animation='" + animation + '\'' +
                ", animatial='" + animatial + '\'' +
                ", paintingDate='" + paintingDate + '\'' +
                ", finish=" + finish +
                '}';
    }
}
