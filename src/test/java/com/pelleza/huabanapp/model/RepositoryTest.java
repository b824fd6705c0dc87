/*
 * Checks, under Robolectric, that the app's own Dagger component hands out Retrofit repositories
 * whose requests reach a MockWebServer started once for the whole class. The server's root URL is
 * published as a system property before any test runs, and each test relies on the app picking it
 * up. Each test queues one canned JSON response and then takes the one recorded request, so
 * responses and requests pair up in order. Between them the tests check the cookie from shared
 * preferences, a form-encoded POST body, and how a nonzero retcode turns into a toast.
 */
package com.pelleza.huabanapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.pelleza.huabanapp.app.MyApplication;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app boots as MVPArt's App and its repositories reach the configured server. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    /**
     * Shared by every test in the class; the queue of canned responses is first in, first out, so
     * each test enqueues exactly what it will take.
     */
    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // url("/") yields the base with a trailing slash; it is set in @BeforeClass so the
        // property exists before any test asks the app for a repository.
        System.setProperty(GlobalConfiguration.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        // Cleared after shutdown so later test classes do not point at a server that has stopped.
        System.clearProperty(GlobalConfiguration.BASE_URL_PROPERTY);
    }

    /**
     * Builds the repository through the app's component so the real HTTP setup applies; the
     * instanceof check fails fast if Robolectric did not boot MyApplication, whose component the
     * lookup needs.
     */
    private LoginRepository repository() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        AppComponent component = ArtUtils.obtainAppComponentFromContext(app);
        return component.repositoryManager().createRepository(LoginRepository.class);
    }

    @Test
    public void requestGoesToConfiguredServerWithSessionCookie() throws Exception {
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "jsessionid", "abc");
        server.enqueue(new MockResponse().setBody("{\"retcode\":0,\"msg\":\"ok\",\"data\":\"sent\"}"));
        // blockingFirst waits for the first emitted response, so the request is already recorded
        // when takeRequest runs.
        BaseResponse<String> response = repository().getLoginCode("13800138000").blockingFirst();
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/user/sendVerifyCode?phoneNum=13800138000", request.getPath());
        assertEquals("GET", request.getMethod());
        assertEquals("JSESSIONID=abc", request.getHeader("Cookie"));
        assertEquals("sent", response.getData());
    }

    @Test
    public void teacherPasswordTravelsInTheBodyNotTheAddress() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"retcode\":0,\"msg\":\"ok\"}"));
        ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .createRepository(TeacherRepository.class).login_teacher("wang", "secret", "1").blockingFirst();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /api/login/name_password", request.getMethod() + " " + request.getPath());
        // The password must appear only in the form body, with fields in the order the repository
        // sends them; the path asserted above carries no query string.
        assertEquals("loginName=wang&loginValue=secret&userType=1", request.getBody().readUtf8());
    }

    @Test
    public void retcodeErrorIsShownByTheAppsErrorHandling() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"retcode\":1,\"msg\":\"验证码错误\"}"));
        // Only its rxErrorHandler is needed, to build the subscriber below.
        AppComponent component = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
        BaseResponse<com.pelleza.huabanapp.model.entity.UserInfoBean> response =
                repository().login("13800138000", "0000", "0").blockingFirst();
        server.takeRequest();
        // onNext is left empty because only the service-error path of the subscriber is exercised.
        new BaseErrorHandleSubscriber<Object>(component.rxErrorHandler()) {
            @Override
            public void onNext(Object o) {
            }
        }.serviceException(response.getRetcode(), response.getMsg());
        // The toast is posted to the main looper, so the looper is run before the latest toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
