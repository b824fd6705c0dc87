/*
 * Resolves a color resource to its color value and passes it to StatusBarUtil.setStatusBarColor.
 */
package com.pelleza.huabanapp.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class StatusUtils {

    /**
     * 以颜色资源设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        StatusBarUtil.setStatusBarColor(activity, ContextCompat.getColor(activity, colorResId));
    }
}
