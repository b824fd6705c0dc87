package com.pelleza.huabanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** What the tests share: the backend stand-in on this machine, and Android's part in following started screens. */
public final class AppHost {
    private static ApiServer server;
    /** Timers (countdowns, intervals) run on this clock; network calls run at once. */
    public static TestScheduler clock;

    private AppHost() {
    }

    /** Starts the backend stand-in once per JVM and points the app at it; call from @BeforeClass. */
    public static ApiServer server() {
        if (server == null) {
            server = new ApiServer(0);
            server.start();
        }
        System.setProperty(GlobalConfiguration.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Call from @Before: network work runs on the calling thread, timers on {@link #clock}. */
    public static void schedulers() {
        clock = new TestScheduler();
        RxJavaPlugins.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the timers on and lets the main thread handle what they posted. */
    public static void advance(long seconds) {
        for (long i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            idle();
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        if (clock != null) {
            clock.triggerActions();
        }
        idle();
        return activity;
    }

    /** The next screen the app started, as Android would open it. */
    public static Intent nextIntent(Class<? extends Activity> expected) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T next(Class<T> expected) {
        return start(expected, nextIntent(expected));
    }

    /** Every extra of an intent, as text. */
    public static String extras(Intent intent) {
        StringBuilder text = new StringBuilder();
        for (String key : intent.getExtras().keySet()) {
            text.append(key).append('=').append(intent.getExtras().get(key)).append('\n');
        }
        return text.toString();
    }

    public static Intent noNextIntent() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    public static View find(Dialog dialog, String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        return dialog.findViewById(id);
    }

    /** Lets the main thread subscribe what it was asked to, then fires the timers due now (an interval's first tick). */
    public static void settle() {
        idle();
        clock.triggerActions();
        idle();
    }

    /** The item view at a position of a list, all items laid out one after the other on a phone-wide screen. */
    public static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view and lets the main thread run (ButterKnife ignores a second click until it has). */
    public static void click(View view) {
        view.performClick();
        idle();
    }
}
