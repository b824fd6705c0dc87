/*
 * Carries one teacher evaluation record as flat mutable fields: identifiers, user and video
 * details, two audio strings, a study plan, and report status, type, level and review text. It
 * also holds fifteen int scores whose names begin with user. Each getter returns one field and
 * each setter overwrites one field, with no checks or conversions. Every field is a String or an
 * int, so the whole object can go through Java serialization as it stands.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class TeacherEvaluateBean implements Serializable {

    /**
     * videoInteractions and reportStatus are primitive ints, so each starts at 0, and an unset
     * value reads the same as an explicit 0.
     */
    private int videoInteractions;
    private String videoReward;
    private String videoTime;
    private String userId;
    /**
     * audioUrl and userAudio are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String audioUrl;
    private String videoId;
    /**
     * studyPlan is a single String. Any structure inside it is left to the code that reads it;
     * this class never splits or parses it.
     */
    private String studyPlan;
    /**
     * createTime is kept as text, so sorting or comparing times needs the caller to parse it
     * first.
     */
    private String createTime;
    /**
     * This score and the other user-prefixed int fields default to 0, and their setters enforce no
     * range. A missing score and a score of 0 therefore look the same.
     */
    private int userObservation;
    private String userPhone;
    private String userName;
    private String videoTitle;
    private String userNickName;
    /**
     * reportReviews is a String here, while PresentationBean types a field of the same name as
     * Object. Copying between the two classes needs a conversion or cast for this field.
     */
    private String reportReviews;
    private int userLearningAbility;
    private int reportStatus;
    private int userLogicalThinking;
    private int userModelingAbility;
    private String id;
    private int userApplicationAbility;
    private int userCommunicationSkills;
    private int userCompositionAbility;
    private int userConcentration;
    private int userColorPerception;
    private int userCreativity;
    private int userCreativeThinking;
    private int userActivity;
    private int userExpressive;
    private int userExecutiveAbility;
    private String userPhotoUrl;
    private int userProfessionalPotential;
    private String reportType;
    private String userAudio;
    private String userWorkUrl;
    private String reportLevel;

    /**
     * Getters appear in alphabetical order, not field order. Each returns its field's current
     * value, and String references are handed out as they are.
     */
    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getReportLevel() {
        return reportLevel;
    }

    /**
     * Returns the review text exactly as stored, or null if setReportReviews was never called.
     */
    public String getReportReviews() {
        return reportReviews;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public String getReportType() {
        return reportType;
    }

    public String getStudyPlan() {
        return studyPlan;
    }

    public int getUserActivity() {
        return userActivity;
    }

    public int getUserApplicationAbility() {
        return userApplicationAbility;
    }

    public String getUserAudio() {
        return userAudio;
    }

    public int getUserColorPerception() {
        return userColorPerception;
    }

    public int getUserCommunicationSkills() {
        return userCommunicationSkills;
    }

    public int getUserCompositionAbility() {
        return userCompositionAbility;
    }

    public int getUserConcentration() {
        return userConcentration;
    }

    public int getUserCreativeThinking() {
        return userCreativeThinking;
    }

    public int getUserCreativity() {
        return userCreativity;
    }

    public int getUserExecutiveAbility() {
        return userExecutiveAbility;
    }

    public int getUserExpressive() {
        return userExpressive;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLearningAbility() {
        return userLearningAbility;
    }

    public int getUserLogicalThinking() {
        return userLogicalThinking;
    }

    public int getUserModelingAbility() {
        return userModelingAbility;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public int getUserObservation() {
        return userObservation;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public int getUserProfessionalPotential() {
        return userProfessionalPotential;
    }

    public String getUserWorkUrl() {
        return userWorkUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoInteractions() {
        return videoInteractions;
    }

    public String getVideoReward() {
        return videoReward;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    /**
     * Setters overwrite the field with whatever is passed, null included. Nothing else in the bean
     * changes as a side effect.
     */
    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReportLevel(String reportLevel) {
        this.reportLevel = reportLevel;
    }

    public void setReportReviews(String reportReviews) {
        this.reportReviews = reportReviews;
    }

    /**
     * Stores any int as the status. For example, setReportStatus(3) followed by getReportStatus()
     * returns 3; no list of allowed values is checked.
     */
    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setStudyPlan(String studyPlan) {
        this.studyPlan = studyPlan;
    }

    public void setUserActivity(int userActivity) {
        this.userActivity = userActivity;
    }

    public void setUserApplicationAbility(int userApplicationAbility) {
        this.userApplicationAbility = userApplicationAbility;
    }

    public void setUserAudio(String userAudio) {
        this.userAudio = userAudio;
    }

    public void setUserColorPerception(int userColorPerception) {
        this.userColorPerception = userColorPerception;
    }

    public void setUserCommunicationSkills(int userCommunicationSkills) {
        this.userCommunicationSkills = userCommunicationSkills;
    }

    public void setUserCompositionAbility(int userCompositionAbility) {
        this.userCompositionAbility = userCompositionAbility;
    }

    public void setUserConcentration(int userConcentration) {
        this.userConcentration = userConcentration;
    }

    public void setUserCreativeThinking(int userCreativeThinking) {
        this.userCreativeThinking = userCreativeThinking;
    }

    public void setUserCreativity(int userCreativity) {
        this.userCreativity = userCreativity;
    }

    public void setUserExecutiveAbility(int userExecutiveAbility) {
        this.userExecutiveAbility = userExecutiveAbility;
    }

    public void setUserExpressive(int userExpressive) {
        this.userExpressive = userExpressive;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLearningAbility(int userLearningAbility) {
        this.userLearningAbility = userLearningAbility;
    }

    public void setUserLogicalThinking(int userLogicalThinking) {
        this.userLogicalThinking = userLogicalThinking;
    }

    public void setUserModelingAbility(int userModelingAbility) {
        this.userModelingAbility = userModelingAbility;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * userNickName and userName are independent fields; setting one never fills in or changes the
     * other.
     */
    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserObservation(int userObservation) {
        this.userObservation = userObservation;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public void setUserProfessionalPotential(int userProfessionalPotential) {
        this.userProfessionalPotential = userProfessionalPotential;
    }

    public void setUserWorkUrl(String userWorkUrl) {
        this.userWorkUrl = userWorkUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoInteractions(int videoInteractions) {
        this.videoInteractions = videoInteractions;
    }

    public void setVideoReward(String videoReward) {
        this.videoReward = videoReward;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

}
