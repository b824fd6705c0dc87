/*
 * Carries one report record as flat mutable fields: identifiers, user details, video details, and
 * report status, type and level. It also holds fifteen int scores whose names begin with user.
 * Every accessor reads or writes exactly one field, with no checks, conversions or copying, so the
 * bean holds whatever its setters were given. Times, ids and the video reward are kept as strings,
 * not parsed types.
 */
package com.pelleza.huabanapp.model.entity;

public class PresentationBean {

    /**
     * reportReviews is typed Object, so it can hold any value, null included. Code that reads it
     * must check or cast it to the type it expects. A wrong cast fails with ClassCastException in
     * the caller, not in this class.
     */
    private Object reportReviews;
    /**
     * reportStatus is a primitive int, so it starts at 0, and an unset status cannot be told apart
     * from a status explicitly set to 0.
     */
    private int reportStatus;
    private String reportType;
    private String id;
    private String userId;
    private String userName;
    private String userWorkId;
    private String videoReward;
    private String videoTitle;
    private String videoTime;
    private String userWorkUrl;
    private String userPhone;
    private String videoId;
    /**
     * isDelete is an int, not a boolean, so any int can be stored. Its getter is getIsDelete,
     * which makes the bean property name isDelete rather than delete.
     */
    private int isDelete;
    private String updateTime;
    /**
     * videoInteractions is an int that defaults to 0; the setter stores any int, negatives
     * included.
     */
    private int videoInteractions;
    private String userPhotoUrl;
    /**
     * The fifteen int fields from here through userProfessionalPotential all default to 0. No
     * setter enforces a range, so a score never set reads back as 0, and negative or very large
     * values are stored as given.
     */
    private int userObservation;
    private int userLearningAbility;
    private int userLogicalThinking;
    private int userModelingAbility;
    private int userApplicationAbility;
    private int userExecutiveAbility;
    private int userCommunicationSkills;
    private int userCompositionAbility;
    private int userConcentration;
    private int userColorPerception;
    private int userCreativity;
    private int userCreativeThinking;
    private int userActivity;
    private int userExpressive;
    private int userProfessionalPotential;
    /**
     * createTime and updateTime are plain strings. Ordering records by time or doing date
     * arithmetic needs the caller to parse them; this class keeps the text unchanged.
     */
    private String createTime;
    private String reportLevel;

    /**
     * Getters appear in alphabetical order, not field order. Each returns its field as it is; for
     * String fields, the caller gets the same reference that was set.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getReportLevel() {
        return reportLevel;
    }

    /**
     * Returns the stored Object exactly as passed to setReportReviews. The bean does not copy it,
     * so changes made through this reference to a mutable value are seen by every holder of the
     * bean.
     */
    public Object getReportReviews() {
        return reportReviews;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public String getReportType() {
        return reportType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserActivity() {
        return userActivity;
    }

    public int getUserApplicationAbility() {
        return userApplicationAbility;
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

    public String getUserWorkId() {
        return userWorkId;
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

    /**
     * videoReward comes back as a String. A numeric-looking value such as "10" must be parsed by
     * the caller before any arithmetic.
     */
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
     * Setters accept any value, null included, and overwrite the previous one with no
     * notification. Setting the same value twice has no further effect.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores any int without checking it. For example, setIsDelete(2) followed by getIsDelete()
     * returns 2.
     */
    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setReportLevel(String reportLevel) {
        this.reportLevel = reportLevel;
    }

    public void setReportReviews(Object reportReviews) {
        this.reportReviews = reportReviews;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Score setters take ints unchecked. For example, setUserActivity(-5) followed by
     * getUserActivity() returns -5.
     */
    public void setUserActivity(int userActivity) {
        this.userActivity = userActivity;
    }

    public void setUserApplicationAbility(int userApplicationAbility) {
        this.userApplicationAbility = userApplicationAbility;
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

    public void setUserWorkId(String userWorkId) {
        this.userWorkId = userWorkId;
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
