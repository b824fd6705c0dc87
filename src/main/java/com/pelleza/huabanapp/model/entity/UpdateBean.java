/*
 * Holds one update record: version name and code, change text, upload time, status, download URL,
 * platform, id and apk size. These are plain mutable fields with a getter and setter each and no
 * logic.
 */
package com.pelleza.huabanapp.model.entity;

public class UpdateBean {
    private String modifyContent;
    private String versionName;
    /**
     * versionCode is a String, so comparing versions needs parsing first. Compared as text, "10"
     * sorts before "9".
     */
    private String versionCode;
    private String uploadTime ;
    /**
     * updateStatus and platform are ints that default to 0, so an unset value reads the same as an
     * explicit 0.
     */
    private int updateStatus ;

    public String getApkSize() {
        return apkSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getId() {
        return id;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public int getPlatform() {
        return platform;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    /**
     * Stores the URL text unchanged; no format or reachability check is made here.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    private String downloadUrl ;
    private int platform ;

    private String id ;

    /**
     * apkSize is kept as text, so any size arithmetic needs the caller to parse it.
     */
    private String apkSize ;

}
