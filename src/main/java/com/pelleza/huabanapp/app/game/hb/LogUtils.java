/*
 * Thin wrappers over android.util.Log that tag every debug, info and verbose message with the
 * shared GameDiy tag.
 */
package com.pelleza.huabanapp.app.game.hb;

import android.util.Log;

/**
 * 描述:DIY游戏日志
 */
public class LogUtils {
    private static final String TAG = "GameDiy";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
