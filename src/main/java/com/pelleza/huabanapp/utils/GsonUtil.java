/*
 * Reads and writes these values through DataHelper with one shared Gson instance. Login state is
 * not stored separately: a user counts as logged in exactly when the saved user JSON is non-empty.
 * The draft reader falls back to fields copied from the saved user until a draft has been saved.
 */
package com.pelleza.huabanapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelleza.huabanapp.app.config.Constants;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.entity.UserInfoTempBean;

import me.jessyan.art.utils.DataHelper;

/**
 * 登录用户及资料草稿以json保存在sp中
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static boolean isLogin(Context context) {
        return getUserInfo(context) != null;
    }

    public static UserInfoBean getUserInfo(Context context) {
        String json = DataHelper.getStringSF(context, Constants.userInfo);
        // Null or empty JSON yields null, which isLogin and getUserInfoId both rely on.
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, UserInfoBean.class);
    }

    public static String getUserInfoId(Context context) {
        UserInfoBean userInfo = getUserInfo(context);
        // Returns an empty string rather than null when no one is logged in, so callers can pass
        // it on directly.
        return userInfo == null ? "" : userInfo.getId();
    }

    public static void saveUserInfo(Context context, UserInfoBean userInfo) {
        DataHelper.setStringSF(context, Constants.userInfo, GSON.toJson(userInfo));
    }

    /**
     * 退出登录：清除用户信息和session
     */
    public static void logout(Context context) {
        DataHelper.setStringSF(context, Constants.userInfo, null);
        DataHelper.setStringSF(context, Constants.jsessionid, null);
    }

    /**
     * 编辑资料的草稿，没有草稿时以当前用户信息开始
     */
    public static UserInfoTempBean getUserInfoTemp(Context context) {
        String json = DataHelper.getStringSF(context, Constants.userInfoTemp);
        if (!TextUtils.isEmpty(json)) {
            return GSON.fromJson(json, UserInfoTempBean.class);
        }
        UserInfoBean userInfo = getUserInfo(context);
        if (userInfo == null) {
            // With neither a draft nor a user, an empty bean gives a draft whose copied fields
            // hold that bean's default values.
            userInfo = new UserInfoBean();
        }
        return new UserInfoTempBean(userInfo.getUserImage(), userInfo.getUserNickName(), userInfo.getBirthday(),
                userInfo.getUserBabyGender(), userInfo.getUserPaintingBasis(), null);
    }

    public static void saveUserInfoTemp(Context context, UserInfoTempBean userInfoTemp) {
        DataHelper.setStringSF(context, Constants.userInfoTemp, GSON.toJson(userInfoTemp));
    }
}
