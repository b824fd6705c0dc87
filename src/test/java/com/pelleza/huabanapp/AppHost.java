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
    /**
     * One server per JVM, shared by every test class and never stopped here.
     */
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
        // Set on every call, not only the first, so each test class points the app at the server
        // again.
        System.setProperty(GlobalConfiguration.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Call from @Before: network work runs on the calling thread, timers on {@link #clock}. */
    public static void schedulers() {
        // A fresh clock per test, so timers left over from an earlier test never fire.
        clock = new TestScheduler();
        // reset clears the previous handlers before the new ones are installed.
        RxJavaPlugins.reset();
        // trampoline runs io work on the calling thread, so a request has finished by the time the
        // call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        enableClicks();
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the timers on and lets the main thread handle what they posted. */
    public static void advance(long seconds) {
        // Moves one second at a time and idles between steps, so a one-second interval is seen at
        // every tick. advance(3) gives three ticks.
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
        // clock is null until schedulers() has run. triggerActions fires work that is due now,
        // before the looper idles.
        if (clock != null) {
            clock.triggerActions();
        }
        idle();
        return activity;
    }

    /** The next screen the app started, as Android would open it. */
    public static Intent nextIntent(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen.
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
        // getExtras() is null for an intent without extras, so this throws there.
        for (String key : intent.getExtras().keySet()) {
            text.append(key).append('=').append(intent.getExtras().get(key)).append('\n');
        }
        return text.toString();
    }

    /**
     * Null when nothing was started. Like nextIntent, it consumes the intent.
     */
    public static Intent noNextIntent() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Dialog dialog() {
        idle();
        // Idles first, so a dialog posted to the main thread exists before the lookup. Returns
        // null if no dialog was shown.
        return ShadowDialog.getLatestDialog();
    }

    public static View find(Dialog dialog, String idName) {
        // Resolves the id from its name at run time; an unknown name gives 0.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        return dialog.findViewById(id);
    }

    /** Logs a student in on the backend stand-in (SMS code, then login) and keeps the session as the login screen does. */
    public static com.pelleza.huabanapp.model.entity.UserInfoBean login(String phone) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.pelleza.huabanapp.model.LoginRepository repository = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(app)
                .repositoryManager().createRepository(com.pelleza.huabanapp.model.LoginRepository.class);
        // The code request must come first: lastCode reads the code the server recorded for this
        // phone.
        repository.getLoginCode(phone).blockingFirst();
        com.pelleza.huabanapp.model.entity.UserInfoBean user = repository.login(phone, server().lastCode(phone), "0").blockingFirst().getData();
        com.pelleza.huabanapp.utils.GsonUtil.saveUserInfo(app, user);
        // Uses the same "jsessionid" key that X5WebViewActivity reads to sync its cookie.
        me.jessyan.art.utils.DataHelper.setStringSF(app, "jsessionid", user.getJsessionid());
        return user;
    }

    /** What the backend stand-in answers at an address the app opens, asked with the saved session: "status page". */
    public static String page(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestProperty("Cookie", "JSESSIONID=" + me.jessyan.art.utils.DataHelper.getStringSF(RuntimeEnvironment.getApplication(), "jsessionid"));
            // Statuses of 400 and above have their body on the error stream, and getInputStream
            // throws for them. The result looks like "404 " followed by the body.
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return c.getResponseCode() + " " + new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text a view and its children show, separated by '|'. */
    public static String texts(View view) {
        StringBuilder text = new StringBuilder();
        // Children are visited depth first. Each text ends with '|', so "A" then "B" give "A|B|".
        if (view instanceof android.widget.TextView) {
            text.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** ButterKnife takes clicks again only once the main looper runs its re-enabling post; a test that ended before it ran must not silence the next one. */
    public static void enableClicks() {
        try {
            // enabled is static, so it is set with a null target. If the field is renamed, an
            // IllegalStateException is thrown.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pulls a refresh layout down, as a finger would, and lets it settle. */
    public static void pullDown(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        layout.autoRefresh();
        // Runs the main looper through 3 seconds of virtual time, so the animation and its
        // callbacks complete.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Pulls a refresh layout up for the next page and lets it settle. */
    public static void pullUp(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        layout.autoLoadMore();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** What the layout's footer says (e.g. that there is no more data). */
    public static String footerText(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        return texts(layout.getRefreshFooter().getView());
    }

    /** Clicks the view showing exactly this text under root (a screen's or dialog's decor view). */
    public static void clickText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText matches case-insensitive substrings, so the exact comparison picks
            // the right view. Every match must be a TextView.
            if (((android.widget.TextView) view).getText().toString().equals(text)) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text + ": " + texts(root));
    }

    /** The logged-in student uploads a drawing for the lesson, as the story page does; returns the new work's id. */
    public static String uploadWork(String videoId) {
        me.jessyan.art.mvp.IRepositoryManager repositories = me.jessyan.art.utils.ArtUtils
                .obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager();
        repositories.createRepository(com.pelleza.huabanapp.model.CourseRespository.class).saveUserWork(new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM).addFormDataPart("videoId", videoId).addFormDataPart("workFile", "workFile.png",
                        okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'})).build()).blockingFirst();
        // The upload result is not read; the id comes from the first row listed afterwards.
        return repositories.createRepository(com.pelleza.huabanapp.model.ArtGalleryRespository.class).getWorksByUserId(0).blockingFirst()
                .getData().getRows().get(0).getId();
    }

    /** The view of the list item at {@code position}, scrolled into view and laid out as on a phone screen. */
    public static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Scrolling alone binds no rows. Measuring and laying out at 1080x1920 px creates holders
        // for the rows that fit.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no list item at " + position, holder);
        return holder.itemView;
    }

    /** Clicks the list item at {@code position} as a user would. */
    public static void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        item(list, position).performClick();
        idle();
    }

    /** Call from @After: closes the screens still open, as Android does when the task ends, so none of them hears later events. */
    public static void closeAll() {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy run in Android's order, and screens already destroyed are
        // skipped.
        for (Activity activity : me.jessyan.art.integration.AppManager.getAppManager().getActivityList()) {
            if (!activity.isDestroyed()) {
                instrumentation.callActivityOnPause(activity);
                instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            }
        }
        idle();
    }

    /** Lets the main thread subscribe what it was asked to, then fires the timers due now (an interval's first tick). */
    public static void settle() {
        idle();
        clock.triggerActions();
        idle();
    }

    /** Clicks a view and lets the main thread run (ButterKnife ignores a second click until it has). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lets the app bind to this service as Android would: the service is created and its binder handed to bindService callers. */
    public static <S extends android.app.Service> S bindable(Class<S> cls) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // create() runs onCreate before the binder is taken from onBind.
        S service = Robolectric.buildService(cls).create().get();
        Intent intent = new Intent(app, cls);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(app, cls), service.onBind(intent));
        return service;
    }

    /** Lets real time pass for work on other threads (downloads, timers), running the main looper along, until done holds. */
    public static void waitUntil(java.util.function.BooleanSupplier done, long maxMillis) {
        // Real milliseconds. The condition is checked before each sleep, so one that already holds
        // returns at once.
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
            // The main looper moves 20 ms of its own time per round, so work posted with delays
            // keeps pace.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }
}
