/*
 * Robolectric tests for X5WebViewActivity as reached from the home screen, a banner and the invite
 * overlay, and as started directly through X5WebViewActivity.loadUrl. Every test logs a user in
 * first. Through the ShadowWebView of the android WebView inside the X5 view, the tests read the
 * loaded URL and the "injectedObject" bridge, push history entries, and feed the chrome client a
 * page title. The bridge's share calls end in a dialog whose choices copy a link, report that
 * nothing was sent, or save a poster. The last test checks that the session cookie is set only for
 * the app's own server.
 */
package com.pelleza.huabanapp.webview;

import static com.pelleza.huabanapp.AppHost.clickText;
import static com.pelleza.huabanapp.AppHost.login;
import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.activity.CommentListActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.main.ui.fragment.HomeFragment;
import com.pelleza.huabanapp.model.entity.BannerBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.webview.x5web.common.CommonJavascriptInterface;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 7 and 13: web pages (title, URL, JS bridge, back through the history) and the invite page's share poster. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppScreens {
    /**
     * Its id is part of the invite URL, and its session is the expected cookie value.
     */
    private UserInfoBean user;

    @Before
    public void setUp() {
        user = login("13800000001");
    }

    @Test
    public void howToTakeClassesShowsItsTitleLoadsItsPageWithTheJsBridge() {
        MainActivity main = start(MainActivity.class);
        // The first home button must open the "如何上课" page at aboutClass.html with the bridge
        // object registered as "injectedObject".
        main.findViewById(R.id.home_btn_1).performClick();
        AppHost.idle();
        X5WebViewActivity page = next(X5WebViewActivity.class);
        assertEquals("如何上课", title(page));
        assertEquals(AppHost.server().baseUrl() + "apiWeb/draw-html/aboutClass.html", web(page).getLastLoadedUrl());
        assertTrue(web(page).getJavascriptInterface("injectedObject") instanceof CommonJavascriptInterface);
    }

    @Test
    public void aBannerPageTakesThePagesOwnTitle() {
        MainActivity main = start(MainActivity.class);
        Banner banner = main.findViewById(R.id.home_banner);
        BannerBean first = (BannerBean) ((BannerAdapter) banner.getAdapter()).getData(0);
        // Calls the fragment's banner handler directly with the first banner's data, as though it
        // had been tapped.
        home(main).OnBannerClick(first, 0);
        X5WebViewActivity page = next(X5WebViewActivity.class);
        assertEquals(AppHost.server().baseUrl() + "apiWeb/draw-html/summer.html", web(page).getLastLoadedUrl());
        // A banner page opens with an empty title and takes the title the page reports through the
        // chrome client.
        assertEquals("", title(page));
        web(page).getWebChromeClient().onReceivedTitle(webView(page), "画伴儿");
        assertEquals("画伴儿", title(page));
    }

    @Test
    public void backGoesThroughThePageHistoryThenCloses() {
        String url = AppHost.server().baseUrl() + "apiWeb/draw-html/aboutClass.html";
        X5WebViewActivity page = start(X5WebViewActivity.class, X5WebViewActivity.loadUrl(RuntimeEnvironment.getApplication(), url, "如何上课"));
        // With two history entries pushed, the first up press must go back once and keep the page
        // open, and the second press must close it.
        web(page).pushEntryToHistory(url);
        web(page).pushEntryToHistory(AppHost.server().baseUrl() + "apiWeb/draw-html/summer.html");
        View up = navigationButton(page.findViewById(R.id.title_tool_bar));
        up.performClick();
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        up.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageBridgeCopiesTheSharedLinkAndOpensComments() throws InterruptedException {
        X5WebViewActivity page = start(X5WebViewActivity.class, X5WebViewActivity.loadUrl(RuntimeEnvironment.getApplication(),
                AppHost.server().baseUrl() + "apiWeb/draw-html/summer.html", ""));
        CommonJavascriptInterface bridge = (CommonJavascriptInterface) web(page).getJavascriptInterface("injectedObject");
        // onShare is run on its own thread as a page would run it; join() waits for it, and idle()
        // then lets the main thread show the dialog.
        Thread js = new Thread(() -> bridge.onShare("https://h5.example/summer.html", "暑期体验课", "9.9元体验AI绘画课"), "JavaBridge");
        js.start(); // the page calls the bridge on the web view's own thread
        js.join();
        AppHost.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://h5.example/summer.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The success toast starts with a space, and this comparison is exact.
        assertEquals(" 复制到粘贴板成功", ShadowToast.getTextOfLatestToast());

        // The bridge passes its two numbers straight through as merchandiseId and messageType.
        bridge.startCommentActivity(101, 1);
        Intent comments = nextIntent(CommentListActivity.class);
        assertEquals(101, comments.getIntExtra("merchandiseId", 0));
        assertEquals(1, comments.getIntExtra("messageType", 0));
    }

    @Test
    public void inviteOverlayOpensTheInvitePageWhoseShareMakesAPosterThatIsNotSent() {
        MainActivity main = start(MainActivity.class);
        // The overlay is found by position, the second child of the content view's first child, so
        // it depends on the main layout's order.
        View overlay = ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        overlay.findViewById(R.id.imageview).performClick();
        AppHost.idle();
        X5WebViewActivity invite = next(X5WebViewActivity.class);
        // The invite page must carry the fixed title "邀请有礼" and a URL ending in this user's id.
        assertEquals("邀请有礼", title(invite));
        assertTrue(web(invite).getLastLoadedUrl().endsWith("/apiWeb/draw-html/invite.html?userId=" + user.getId()));

        CommonJavascriptInterface bridge = (CommonJavascriptInterface) web(invite).getJavascriptInterface("injectedObject");
        // The share is requested again for each choice; "微信" must only report that nothing was
        // sent, and "保存图片" must report that the poster was saved.
        bridge.shareH5Bean(web(invite).getLastLoadedUrl(), "");
        AppHost.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        assertEquals("分享不可用：未接入微信分享服务，内容未发送", ShadowToast.getTextOfLatestToast());

        bridge.shareH5Bean(web(invite).getLastLoadedUrl(), "");
        AppHost.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());

        me.jessyan.art.utils.DataHelper.setStringSF(invite, "jsessionid", ""); // the session ran out
        // With an empty session, sharing must ask for login instead of offering the choices.
        bridge.shareH5Bean(web(invite).getLastLoadedUrl(), "");
        AppHost.idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSessionCookieGoesOnlyToTheAppsServer() {
        String outside = "https://h5.example/summer.html", own = AppHost.server().baseUrl() + "apiWeb/draw-html/summer.html";
        start(X5WebViewActivity.class, X5WebViewActivity.loadUrl(RuntimeEnvironment.getApplication(), outside, ""));
        // A page outside the app's server must get no cookie.
        assertEquals(null, android.webkit.CookieManager.getInstance().getCookie(outside));
        start(X5WebViewActivity.class, X5WebViewActivity.loadUrl(RuntimeEnvironment.getApplication(), own, ""));
        // The app's own page must get JSESSIONID set to the logged-in user's session.
        assertEquals("JSESSIONID=" + user.getJsessionid(), android.webkit.CookieManager.getInstance().getCookie(own));
    }

    private static HomeFragment home(MainActivity main) {
        // Assumes main_container holds the HomeFragment once MainActivity has started.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String title(X5WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.tv_gun_title)).getText().toString();
    }

    private static android.webkit.WebView webView(X5WebViewActivity page) {
        // The X5 view wraps an android.webkit.WebView in these tests; the cast fails if getView()
        // gives any other view.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview_detail)).getView();
    }

    private static ShadowWebView web(X5WebViewActivity page) {
        return Shadows.shadowOf(webView(page));
    }

    private static View navigationButton(Toolbar toolbar) {
        // The Toolbar's up button is found as its first ImageButton child; a toolbar without one
        // fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no up button");
    }
}
