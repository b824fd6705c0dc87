// Stand-in for MVPArt 2.5.0 (me.jessyan:art): the stack of live activities (kept by ActivityLifecycle),
// starting activities from the top one and finishing them by class.
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppManager {
    private static volatile AppManager sAppManager;

    private final List<Activity> mActivityList = new ArrayList<>();
    private Application mApplication;
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) {
                    sAppManager = new AppManager();
                }
            }
        }
        return sAppManager;
    }

    public AppManager init(Application application) {
        this.mApplication = application;
        return this;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    /** The resumed activity, or null when none is resumed. */
    public synchronized void setCurrentActivity(Activity activity) {
        this.mCurrentActivity = activity;
    }

    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The resumed activity, else the last one created that is still alive. */
    public synchronized Activity getTopActivity() {
        // Prefers the resumed activity and falls back to the list. MVPArt's getTopActivity returns
        // the last activity in the list whether or not it is resumed.
        if (mCurrentActivity != null) {
            return mCurrentActivity;
        }
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(mActivityList);
    }

    public void startActivity(Class<?> activityClass) {
        Activity top = getTopActivity();
        if (top == null && mApplication == null) {
            throw new IllegalStateException("AppManager has no activity and no application to start from");
        }
        startActivity(new Intent(top != null ? top : mApplication, activityClass));
    }

    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null && !top.isFinishing()) {
            top.startActivity(intent);
            return;
        }
        if (mApplication == null) {
            throw new IllegalStateException("AppManager has no activity and no application to start from");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplication.startActivity(intent);
    }

    public void killActivity(Class<?> activityClass) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(activityClass)) {
                activity.finish();
            }
        }
    }

    public void killAll() {
        for (Activity activity : getActivityList()) {
            activity.finish();
        }
    }

    public void killAll(Class<?>... excludeActivityClasses) {
        List<Class<?>> excluded = Arrays.asList(excludeActivityClasses);
        for (Activity activity : getActivityList()) {
            if (!excluded.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public void appExit() {
        // Only finishes the activities. MVPArt's appExit also kills the process after killAll.
        killAll();
    }
}
