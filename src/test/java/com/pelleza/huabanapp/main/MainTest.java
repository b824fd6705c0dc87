package com.pelleza.huabanapp.main;

import static com.pelleza.huabanapp.AppHost.login;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.event.SelectEvent;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.main.ui.fragment.CourseFragment;
import com.pelleza.huabanapp.utils.updatelib.UpdateFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the main shell: tabs and status-bar colours, SelectEvent, the invite overlay, the version check. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppScreens {

    @Before
    public void setUp() {
        login("13800000001");
    }

    @Test
    public void overlayAndTabsSetTheStatusBarAndSelectEventSwitchesTab() {
        MainActivity main = start(MainActivity.class);
        // The overlay is found by position: second child of the content root's first child.
        // Reordering the layout breaks this lookup.
        View overlay = ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // While the overlay shows, the status bar takes its dark colour; dismissing it turns the
        // bar white.
        assertEquals(color(main, R.color.app_bg_color_c9000000), main.getWindow().getStatusBarColor());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(color(main, R.color.app_bg_color_ffffff), main.getWindow().getStatusBarColor());

        BottomNavigationView tabs = main.findViewById(R.id.bnv_main);
        // Tabs and colours are paired by index, so both arrays must stay the same length and
        // order.
        int[] items = {R.id.navigation_course, R.id.navigation_art, R.id.navigation_mine, R.id.navigation_home};
        int[] colours = {R.color.app_bg_color_FF6267, R.color.app_bg_color_ffffff, R.color.app_bg_color_f5f5f5, R.color.app_bg_color_ffffff};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            AppHost.idle();
            assertEquals(color(main, colours[i]), main.getWindow().getStatusBarColor());
        }
        // SelectEvent(1) selects the course tab and shows CourseFragment.
        EventBus.getDefault().post(new SelectEvent(1));
        AppHost.idle();
        assertEquals(R.id.navigation_course, tabs.getSelectedItemId());
        assertTrue(shown(main) instanceof CourseFragment);
    }

    @Test
    public void versionCheckOffersANewerVersionOptionallyOrForcedAndNothingOtherwise() {
        try {
            // (2, 1) gives a cancelable offer, (3, 2) a forced one with no cancel button, and (1,
            // 2) no offer at all.
            AppHost.server().setLatestVersion(2, 1);
            UpdateFragment update = update(start(MainActivity.class));
            assertTrue(update.isCancelable());
            assertEquals("发现新版本 1.1.0", text(update, R.id.tv_update_title));
            assertTrue(text(update, R.id.tv_update_content).startsWith("1.新增找不同小游戏"));
            View cancel = update.requireView().findViewById(R.id.tv_update_cancel);
            assertEquals(View.VISIBLE, cancel.getVisibility());
            cancel.performClick();
            AppHost.idle();
            assertFalse(update.isAdded());

            AppHost.server().setLatestVersion(3, 2);
            update = update(start(MainActivity.class));
            assertFalse(update.isCancelable());
            assertEquals(View.GONE, update.requireView().findViewById(R.id.tv_update_cancel).getVisibility());

            AppHost.server().setLatestVersion(1, 2);
            MainActivity current = start(MainActivity.class);
            assertNull(current.getSupportFragmentManager().findFragmentByTag("UpdateFragment"));
        } finally {
            // Restored even when an assertion fails. The server is shared, and LoginTest expects
            // no update offer by default.
            AppHost.server().setLatestVersion(2, 0);
        }
    }

    private static UpdateFragment update(MainActivity main) {
        UpdateFragment update = (UpdateFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateFragment");
        // The fragment must exist and its dialog must be showing; either failure fails here.
        assertTrue(update != null && update.getDialog().isShowing());
        return update;
    }

    private static String text(UpdateFragment update, int id) {
        return ((TextView) update.requireView().findViewById(id)).getText().toString();
    }

    private static int color(MainActivity main, int id) {
        return ContextCompat.getColor(main, id);
    }

    /**
     * Returns the first added, non-hidden BaseFragment, or null. Hidden tabs stay added, so the
     * visibility check is needed.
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
