// Stand-in for MVPArt 2.5.0 (me.jessyan:art): debug logging.
package me.jessyan.art.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void debugInfo(String tag, String msg) {
        if (msg != null) {
            Log.d(tag, msg);
        }
    }
}
