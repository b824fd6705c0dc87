/*
 * Starts a local ApiServer, points the app's base URL at it, then runs the nested Inner class once
 * as a single test under the Robolectric runner. Inside, it resolves the manifest's launch intent.
 * For a fixed number of rounds it builds whichever activity was last started, lets time pass and
 * collects the next started intent, printing each screen as it resumes. A failure reported by the
 * runner makes the process exit with 1; otherwise it exits with 0.
 */
package com.pelleza.huabanapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.server.ApiServer;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


/**
 * The start: launches the manifest's LAUNCHER activity inside Robolectric (the host the app runs in)
 * and prints each screen it reaches. Run with {@code mvn -q test-compile exec:exec@start}.
 */
public class Launcher {

    public static void main(String[] args) {
        ApiServer server = new ApiServer(0);
        server.start();
        // The property is set before the runner builds the application, so the app reads this
        // server's address.
        System.setProperty(GlobalConfiguration.BASE_URL_PROPERTY, server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        RunNotifier notifier = new RunNotifier();
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals yet must record the failure.
        final boolean[] failed = {false};
        notifier.addListener(new RunListener() {
            @Override
            public void testFailure(Failure failure) {
                failed[0] = true;
                System.out.println("start failed: " + failure.getTrace());
            }
        });
        try {
            // The RobolectricTestRunner constructor declares the checked InitializationError,
            // hence the wrapping catch.
            new RobolectricTestRunner(Inner.class).run(notifier);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.exit(failed[0] ? 1 : 0);
    }

    public static class Inner {
        @Test
        public void start() {
            Application app = RuntimeEnvironment.getApplication();
            // Only the resume callback prints; the other callbacks are empty.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity a) {
                    System.out.println("screen: " + a.getClass().getSimpleName());
                }
                public void onActivityCreated(Activity a, Bundle b) { }
                public void onActivityStarted(Activity a) { }
                public void onActivityPaused(Activity a) { }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                public void onActivityDestroyed(Activity a) { }
            });
            // Needs the manifest to declare a LAUNCHER activity for this package; its component
            // names the first screen.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String name = launch.getComponent().getClassName();
            System.out.println("launching " + name);
            Intent next = launch;
            // Fifteen rounds, each about two seconds: one real sleep, then up to one second of
            // main-looper time. A round with no newly started activity only waits.
            for (int i = 0; i < 15; i++) {
                if (next != null) {
                    open(next);
                }
                sleep();
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                // Taking the next started activity removes it from Robolectric's queue and hands
                // it to the next round's open; null means nothing new was started.
                next = Shadows.shadowOf(app).getNextStartedActivity();
            }
        }

        private static void sleep() {
            try {
                // Real time passes so that background threads, such as network calls to the local
                // server, can finish before the main looper is idled.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /** Robolectric records a started activity; the host creates it, as Android would. */
        private static void open(Intent intent) {
            try {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() runs create, start, postCreate, resume and visible, so the resume
                // callback prints this screen.
                Robolectric.buildActivity(cls, intent).setup();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
