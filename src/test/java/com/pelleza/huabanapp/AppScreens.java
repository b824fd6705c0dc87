package com.pelleza.huabanapp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** The frame every screen test shares: the backend stand-in, the schedulers before each test, the open screens closed after it. */
public abstract class AppScreens {

    /**
     * Runs once per test class, before the per-test scheduler setup below.
     */
    @BeforeClass
    public static void startBackend() {
        AppHost.server();
    }

    @Before
    public void hostSchedulers() {
        AppHost.schedulers();
    }

    @After
    public void closeScreens() {
        AppHost.closeAll();
    }
}
