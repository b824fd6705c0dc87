/*
 * Covers the first-launch flow and the splash routing under Robolectric, using the AppHost helpers
 * to start screens and to catch the next activity started. GuideActivity shows a consent dialog
 * whose confirm or cancel writes flags to shared preferences; after confirming, the guide banner
 * leads on to StartActivity, and on later launches the flags send the guide straight there.
 * StartActivity counts down on AppHost's clock and then picks its target from what is stored
 * beforehand: the "userTeacherStudent" flag and any saved user info. A test must therefore write
 * those values before it calls start. The main-shell test then walks every bottom tab and checks
 * which fragment is visible.
 */
package com.pelleza.huabanapp.start;

import static com.pelleza.huabanapp.AppHost.advance;
import static com.pelleza.huabanapp.AppHost.dialog;
import static com.pelleza.huabanapp.AppHost.find;
import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.main.ui.fragment.ArtGalleryFragment;
import com.pelleza.huabanapp.main.ui.fragment.CourseFragment;
import com.pelleza.huabanapp.main.ui.fragment.HomeFragment;
import com.pelleza.huabanapp.main.ui.fragment.MineFragment;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLoginActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherUserInfoActivity;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.art.utils.DataHelper;

/** Jobs 1 and 2: first launch with the agreements and guide pages, then the splash that routes students and teachers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppScreens {
    private Application app;

    @Before
    public void setUp() {
        // Fetched per test; shared preferences and saved user info are written through it before a
        // screen is started.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchAsksForConsentThenShowsGuidePagesLeadingToSplash() {
        GuideActivity guide = start(GuideActivity.class);
        // dialog() returns the dialog the guide opened on start; no preference was set first, so
        // the consent prompt appears.
        Dialog privacy = dialog();
        assertTrue(privacy.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) find(privacy, "tv_title")).getText().toString());
        ((TextView) find(privacy, "tv_confirm")).performClick();
        AppHost.idle();
        // Confirming stores 1 under both keys, the same values laterLaunchGoesStraightToSplash
        // sets to skip the dialog.
        assertEquals(1, DataHelper.getIntergerSF(app, "PROTOCOL"));
        assertEquals(1, DataHelper.getIntergerSF(app, "fristUser"));
        // noNextIntent is null while nothing new has been started, so confirming alone does not
        // leave the guide.
        assertNull("first run stays on the guide pages", AppHost.noNextIntent());
        // A click on banner position 3 is what moves on to the splash and finishes the guide.
        guide.OnBannerClick(null, 3);
        nextIntent(StartActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPagesAndCancelLeaves() {
        GuideActivity guide = start(GuideActivity.class);
        Dialog privacy = dialog();
        TextView content = (TextView) find(privacy, "tv_content");
        // Spans come back in text order, which the loop relies on to pair link i with titles[i]
        // and pages[i].
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(3, links.length);
        String[] titles = {"用户协议", "用户隐私协议", "儿童隐私政策"};
        String[] pages = {"UserAgreement.html", "privacy.html", "childprotect.html"};
        for (int i = 0; i < 3; i++) {
            links[i].onClick(content);
            // Each link must start the web view screen with extras naming both the page file and
            // its title.
            Intent page = nextIntent(X5WebViewActivity.class);
            assertTrue(AppHost.extras(page).contains(pages[i]));
            assertTrue(AppHost.extras(page).contains(titles[i]));
        }
        ((TextView) find(privacy, "tv_cancel")).performClick();
        AppHost.idle();
        // Cancel stores -1 rather than leaving the key unset, and closes the guide.
        assertEquals(-1, DataHelper.getIntergerSF(app, "PROTOCOL"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        // Both flags at 1, as after consent, so the guide forwards to the splash at once without
        // showing the dialog.
        DataHelper.setIntergerSF(app, "PROTOCOL", 1);
        DataHelper.setIntergerSF(app, "fristUser", 1);
        start(GuideActivity.class);
        nextIntent(StartActivity.class);
    }

    @Test
    public void splashCountsDownToLoginForANewStudent() {
        StartActivity splash = start(StartActivity.class);
        TextView jump = splash.findViewById(R.id.tv_jump);
        // The counter starts at 5 seconds; advance(2) leaves 3, and a further advance(4) runs it
        // past zero to open login.
        assertEquals("5秒", jump.getText().toString());
        advance(2);
        assertEquals("3秒", jump.getText().toString());
        advance(4);
        LoginActivity login = next(LoginActivity.class);
        assertTrue(((TextView) login.findViewById(R.id.tv_login_agreement)).getText().toString().contains("用户协议"));
        TextView loginButton = login.findViewById(R.id.tv_login_btn);
        // The login button stays disabled until both the phone and the code fields hold text; a
        // phone number alone is not enough.
        assertFalse(loginButton.isEnabled());
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText("13800138000");
        assertFalse(loginButton.isEnabled());
        ((EditText) login.findViewById(R.id.edit_login_code)).setText("1234");
        assertTrue(loginButton.isEnabled());
    }

    @Test
    public void splashOpensMainShellForALoggedInStudent() {
        // A saved user with an id is what sends a student to the main shell instead of login.
        UserInfoBean user = new UserInfoBean();
        user.setId("1");
        GsonUtil.saveUserInfo(app, user);
        start(StartActivity.class);
        advance(6);
        MainActivity main = next(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.bnv_main);
        assertEquals(4, tabs.getMenu().size());
        // The home fragment is the one visible on first open, before any tab is touched.
        assertTrue(shown(main) instanceof HomeFragment);
        // Pairs each tab id with the fragment class it must show; the order ends on home, so
        // switching back to the first tab is checked too.
        int[] items = {R.id.navigation_course, R.id.navigation_art, R.id.navigation_mine, R.id.navigation_home};
        Class<?>[] screens = {CourseFragment.class, ArtGalleryFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            AppHost.idle();
            assertTrue(screens[i].isInstance(shown(main)));
        }
    }

    @Test
    public void splashRoutesTeachersToTheirLoginOrHome() {
        // Flag value 1 routes to the teacher screens; with no saved user the splash opens teacher
        // login.
        DataHelper.setIntergerSF(app, "userTeacherStudent", 1);
        start(StartActivity.class);
        advance(6);
        nextIntent(TeacherLoginActivity.class);
        // Any saved user info, even a bean with no id set, makes the next splash open the
        // teacher's info screen.
        GsonUtil.saveUserInfo(app, new UserInfoBean());
        start(StartActivity.class);
        advance(6);
        nextIntent(TeacherUserInfoActivity.class);
    }

    /**
     * Returns the first BaseFragment that is both added and not hidden, or null when none is.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof me.jessyan.art.base.BaseFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
