/*
 * Holds shared string keys and integer codes as compile-time constants, so every caller uses one
 * spelling.
 */
package com.pelleza.huabanapp.app.config;

public class Constants {

    /**
     * Each key's value equals its own field name, except VIDEO, whose value is lower case.
     */
    public static final String userInfo = "userInfo";
    public static final String jsessionid = "jsessionid";
    public static final String UserInfoHeadTemp = "UserInfoHeadTemp";
    public static final String userInfoTemp = "userInfoTemp";

    public static final String saveGame = "saveGame";
    public static final String fristUser = "fristUser";
    //游戏协议
    public static final String PROTOCOL = "PROTOCOL";

    public static final String userTeacherStudent = "userTeacherStudent";
    //下载视频
    public static final String DOWNVIDEO = "DOWNVIDEO";
    public static final String VIDEO = "video";

    //key
    public static final String LIKES0 = "LIKES0";
    public static final String LIKES1 = "LIKES1";

    /**
     * These are distinct status codes. Java inlines static final primitives, so changing a value
     * means recompiling every class that reads it.
     */
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    public static final int CAVEAT = 3;

    public static final int DEFAULT_TIME = 10;

    public static final int LIMIT = 15;

    //微信登陆
    public static final String WeiXinAppId = "YOUR_WEIXIN_APP_ID";
    //微信登陆
    public static final String WeiXinAppSecre = "YOUR_WEIXIN_APP_SECRET";

}
