/*
 * Serializable holder for one gallery entry that pairs a user's profile (id, nickname, age, photo)
 * with that user's work (description, image, audio), all kept as strings. The constructor fills
 * every field except className, which stays null until setClassName assigns it. Getters and
 * setters read or replace one field each, with no checks.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

/**
 * 美术馆
 */
public class ArtGalleryBean implements Serializable {

    private String id;

    private String userId;

    private String userNickName;

    /**
     * Age is kept as a string, so no numeric range is checked; any text, including empty or null,
     * is stored as given.
     */
    private String userAge;

    private String userPhoto;

    private String worksDesc;

    private String worksImage;

    //音频
    private String worksAudio;
    /**
     * This is not a constructor parameter, so it is null after construction until setClassName is
     * called.
     */
    private String className;

    /**
     * Parameters are assigned in order with no null or format checks. Because every argument is a
     * String, passing them in the wrong order still compiles and silently swaps fields.
     */
    public ArtGalleryBean(String id, String userId, String userNickName, String userAge, String userPhoto, String worksDesc, String worksImage, String worksAudio) {
        this.id = id;
        this.userId = userId;
        this.userNickName = userNickName;
        this.userAge = userAge;
        this.userPhoto = userPhoto;
        this.worksDesc = worksDesc;
        this.worksImage = worksImage;
        this.worksAudio = worksAudio;
    }

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getWorksAudio() {
        return worksAudio;
    }

    public String getWorksDesc() {
        return worksDesc;
    }

    public String getWorksImage() {
        return worksImage;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setWorksAudio(String worksAudio) {
        this.worksAudio = worksAudio;
    }

    public void setWorksDesc(String worksDesc) {
        this.worksDesc = worksDesc;
    }

    public void setWorksImage(String worksImage) {
        this.worksImage = worksImage;
    }
}
