// Stand-in for MVPArt 2.5.0 (me.jessyan:art): static helpers the app uses (AppComponent lookup, starting
// activities through AppManager, RecyclerView setup, dp conversion, exit).
package me.jessyan.art.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

/**
 * Holds only a few of MVPArt's ArtUtils helpers, all with the library's behaviour; the library
 * class has many more, such as makeText, snackbarText and getColor, which are absent here.
 */
public final class ArtUtils {

    private ArtUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context application = context.getApplicationContext();
        if (!(application instanceof App)) {
            throw new IllegalStateException("The application " + application + " does not implement "
                    + App.class.getName() + " (extend BaseApplication)");
        }
        return ((App) application).getAppComponent();
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Class activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static void exitApp() {
        AppManager.getAppManager().appExit();
    }
}
