/*
 * A mutable record for a photo URL, nickname, birthday, sex, painting basis and likes, filled in
 * once through the constructor and readable or replaceable field by field. Unlike UserInfoBean it
 * does not implement Serializable. toString exists to print the whole record in one line.
 */
package com.pelleza.huabanapp.model.entity;

public class UserInfoTempBean {

    private String photoUrl;
    private String userNickName;
    private String birthday;
    private int sex;
    private int paintingBasis;
    private String likes;

    /**
     * Stores all six arguments unchanged; nulls are kept as they are and the ints are not
     * range-checked.
     */
    public UserInfoTempBean(String photoUrl, String userNickName, String birthday, int sex, int paintingBasis, String likes) {
        this.photoUrl = photoUrl;
        this.userNickName = userNickName;
        this.birthday = birthday;
        this.sex = sex;
        this.paintingBasis = paintingBasis;
        this.likes = likes;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLikes() {
        return likes;
    }

    public int getPaintingBasis() {
        return paintingBasis;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setPaintingBasis(int paintingBasis) {
        this.paintingBasis = paintingBasis;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Wraps String fields in single quotes and leaves ints bare, for example sex 1 and likes "a"
     * give ", sex=1, ... likes='a'". A null string prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "UserInfoTempBean{" +
                "photoUrl='" + photoUrl + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex=" + sex +
                ", paintingBasis=" + paintingBasis +
                ", likes='" + likes + '\'' +
                '}';
    }
}
