/*
 * Tests the settings page, which is MineOtherPageActivity opened with fragmentId 8. The info rows
 * open the web screen with their page and title. The update row either shows an UpdateFragment
 * dialog or says there is nothing newer, depending on the version the test server reports. Logging
 * out clears the login state, closes the open screens and starts the login screen.
 */
package com.pelleza.huabanapp.mine.other;

import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.mine.other.ui.activity.MineOtherPageActivity;
import com.pelleza.huabanapp.model.entity.MineOtherPageBean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.webview.X5WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.art.utils.DataHelper;

/** Job 39: settings pages, the update check and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppScreens {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aboutAgreementAndPrivacyOpenTheirPages() {
        AppHost.login("13800000002");
        MineOtherPageActivity settings = settings();
        // rows, pages and titles are parallel arrays, and index i of each describes the same row.
        int[] rows = {R.id.fragment_setting_about_rl, R.id.fragment_setting_user_agreement_rl, R.id.fragment_setting_privacy_policy_rl,
                R.id.fragment_setting_children_privacy_policy_rl};
        String[] pages = {"AboutOurs.html", "UserAgreement.html", "privacy.html", "childprotect.html"};
        String[] titles = {"关于我们", "用户协议", "用户隐私政策", "儿童隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            AppHost.idle();
            // The intent started by this row's click is checked without launching the web screen.
            Intent page = nextIntent(X5WebViewActivity.class);
            assertTrue(page.getStringExtra("mUrl").endsWith("/apiWeb/draw-html/" + pages[i]));
            assertEquals(titles[i], page.getStringExtra("mTitle"));
        }
    }

    @Test
    public void updateCheckOffersTheNewerVersionOrSaysThisIsTheNewest() {
        AppHost.login("13800000002");
        // The server is set to report a newer version, and the dialog names it as 1.1.0.
        AppHost.server().setLatestVersion(2, 1);
        MineOtherPageActivity settings = settings();
        settings.findViewById(R.id.fragment_setting_update_rl).performClick();
        AppHost.idle();
        DialogFragment update = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("UpdateFragment");
        assertEquals("发现新版本 1.1.0", ((TextView) update.getDialog().findViewById(R.id.tv_update_title)).getText().toString());
        // The dialog can be cancelled, so this update isn't forced.
        assertTrue(update.isCancelable());
        // The dialog is dismissed so that the second check starts with no UpdateFragment present.
        update.dismiss();
        AppHost.idle();

        // With a version that isn't newer, a toast appears and no dialog is added.
        AppHost.server().setLatestVersion(1, 0);
        try {
            settings.findViewById(R.id.fragment_setting_update_rl).performClick();
            AppHost.idle();
            assertEquals("暂无新版本", ShadowToast.getTextOfLatestToast());
            assertNull(settings.getSupportFragmentManager().findFragmentByTag("UpdateFragment"));
        } finally {
            // The server's version is reset even when an assert fails, because the server is
            // shared by later tests.
            AppHost.server().setLatestVersion(2, 0);
        }
    }

    @Test
    public void logoutClearsTheUserClosesEveryScreenAndOpensLogin() {
        AppHost.login("13800000002");
        // The home screen is started first so the test can see that logout closes more than the
        // settings screen.
        MainActivity main = start(MainActivity.class);
        MineOtherPageActivity settings = settings();
        settings.findViewById(R.id.fragment_setting_out_login_tv).performClick();
        AppHost.idle();
        assertFalse(GsonUtil.isLogin(app));
        // A null session id and an empty one both count as cleared.
        assertEquals("", DataHelper.getStringSF(app, "jsessionid") == null ? "" : DataHelper.getStringSF(app, "jsessionid"));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // The login screen must be the next screen started.
        nextIntent(LoginActivity.class);
    }

    private MineOtherPageActivity settings() {
        MineOtherPageBean bean = new MineOtherPageBean();
        // Id 8 selects the settings page.
        bean.fragmentId = 8;
        bean.title = "设置";
        return start(MineOtherPageActivity.class, new Intent(app, MineOtherPageActivity.class).putExtra("MineOtherPageBean", bean));
    }
}
