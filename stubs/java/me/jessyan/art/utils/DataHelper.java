// Stand-in for MVPArt 2.5.0 (me.jessyan:art): small values kept in the app's SharedPreferences.
package me.jessyan.art.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class DataHelper {
    public static final String SP_NAME = "config";

    private DataHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The stored string, or null when none is stored. */
    public static String getStringSF(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /** The stored int, or -1 when none is stored. */
    public static int getIntergerSF(Context context, String key) {
        return preferences(context).getInt(key, -1);
    }
}
