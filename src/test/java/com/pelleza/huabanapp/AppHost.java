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
            System.setProperty(GlobalConfiguration.BASE_URL_PROPERTY, server.baseUrl());
        }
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

    /** Logs a student in on the backend stand-in (SMS code, then login) and keeps the session as the login screen does. */
    public static com.pelleza.huabanapp.model.entity.UserInfoBean login(String phone) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.pelleza.huabanapp.model.LoginRepository repository = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(app)
                .repositoryManager().createRepository(com.pelleza.huabanapp.model.LoginRepository.class);
        repository.getLoginCode(phone).blockingFirst();
        com.pelleza.huabanapp.model.entity.UserInfoBean user = repository.login(phone, server().lastCode(phone), "0").blockingFirst().getData();
        com.pelleza.huabanapp.utils.GsonUtil.saveUserInfo(app, user);
        me.jessyan.art.utils.DataHelper.setStringSF(app, "jsessionid", user.getJsessionid());
        return user;
    }

    /** Lets the app bind to this service as Android would: the service is created and its binder handed to bindService callers. */
    public static <S extends android.app.Service> S bindable(Class<S> cls) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        S service = Robolectric.buildService(cls).create().get();
        Intent intent = new Intent(app, cls);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(app, cls), service.onBind(intent));
        return service;
    }

    /** Lets real time pass for work on other threads (downloads, timers), running the main looper along, until done holds. */
    public static void waitUntil(java.util.function.BooleanSupplier done, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still not done after " + maxMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Every text a view tree shows, one a line. */
    public static String texts(View root) {
        StringBuilder all = new StringBuilder();
        if (root instanceof android.widget.TextView) {
            all.append(((android.widget.TextView) root).getText()).append('\n');
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * A user's tap, after Android has turned its main loop (ButterKnife lets one tap through per turn; a turn that an
     * earlier test ended before is made up), then what the tap posted runs.
     */
    public static void click(View view) {
        idle();
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }
}
