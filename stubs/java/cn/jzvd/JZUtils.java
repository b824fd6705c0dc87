// Stand-in for JiaoZiVideoPlayer 7.x (cn.jzvd) as this app's modified fork had it: JZUtils
// (time text, activity lookup, saved playback positions in SharedPreferences, window helpers).
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.WindowManager;

import java.util.Locale;

public class JZUtils {

    private static final String PROGRESS_PREFS = "JZVD_PROGRESS";
    private static final String PROGRESS_KEY = "progress:";
    /** Positions closer than this to the start are not worth resuming from. */
    private static final long MIN_SAVED_PROGRESS = 5000;

    /** "mm:ss", or "h:mm:ss" from one hour on; "00:00" for negative or absurd values. */
    public static String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long seconds = timeMs / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }

    /** The Activity behind a (possibly wrapped) context, or null. */
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    public static void saveProgress(Context context, Object url, long progress) {
        if (context == null || url == null) {
            return;
        }
        prefs(context).edit().putLong(PROGRESS_KEY + url, progress < MIN_SAVED_PROGRESS ? 0 : progress).apply();
    }

    public static long getSavedProgress(Context context, Object url) {
        if (context == null || url == null) {
            return 0;
        }
        return prefs(context).getLong(PROGRESS_KEY + url, 0);
    }

    /** Forgets the saved position of {@code url}, or of every url when it is null. */
    public static void clearSavedProgress(Context context, Object url) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        if (url == null) {
            editor.clear();
        } else {
            editor.remove(PROGRESS_KEY + url);
        }
        editor.apply();
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static void hideStatusBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showStatusBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
    }
}
