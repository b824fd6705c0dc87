/*
 * Robolectric tests for a course package's detail page, reached by clicking a package in
 * MainActivity's list through open(). Every test logs a user in first. One test checks the page
 * title, the detail URL the web view loads and the page's content. It then opens the buy dialog,
 * moves the single class selection to the second class and pays, which must close the dialog and
 * hand the chosen CourseBean and a class time type to AddOrderActivity. The other test shares the
 * page and copies the link, which must be the user's invite link.
 */
package com.pelleza.huabanapp.webview;

import static com.pelleza.huabanapp.AppHost.clickItem;
import static com.pelleza.huabanapp.AppHost.clickText;
import static com.pelleza.huabanapp.AppHost.dialog;
import static com.pelleza.huabanapp.AppHost.find;
import static com.pelleza.huabanapp.AppHost.item;
import static com.pelleza.huabanapp.AppHost.login;
import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.mine.other.ui.activity.AddOrderActivity;
import com.pelleza.huabanapp.model.entity.CourseBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: a course package's detail page, choosing one of its classes for the order, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailTest extends AppScreens {
    /**
     * Kept because the copied invite link must end with this user's id.
     */
    private UserInfoBean user;

    @Before
    public void setUp() {
        user = login("13800000001");
    }

    @Test
    public void shortSystemPackageLoadsItsPageAndTheChosenClassGoesToTheOrder() {
        // Package position 4 must be the system course whose detail URL uses classId=201.
        ClassDetailActivity detail = open(4);
        assertEquals("画伴儿AI系统课", ((TextView) detail.findViewById(R.id.tv_gun_title)).getText().toString());
        assertEquals(AppHost.server().baseUrl() + "api/classes/details?classId=201", web(detail).getLastLoadedUrl());
        assertTrue(AppHost.page(web(detail).getLastLoadedUrl()).contains("<h3>AI绘画系统课·L1</h3>"));

        detail.findViewById(R.id.tv_buy).performClick();
        Dialog classes = dialog();
        assertTrue(classes.isShowing());
        // The price shown for the class selected by default, before any click.
        assertEquals("￥1055.00", ((TextView) find(classes, "tv_to_pay")).getText().toString());
        RecyclerView list = (RecyclerView) find(classes, "rv_class_type");
        assertEquals(2, list.getAdapter().getItemCount());
        // The first class starts selected, and a click moves the selection: only one row is
        // selected at a time.
        assertTrue(item(list, 0).findViewById(R.id.tv_course_planning).isSelected());
        clickItem(list, 1);
        assertTrue(item(list, 1).findViewById(R.id.tv_course_planning).isSelected());
        assertFalse(item(list, 0).findViewById(R.id.tv_course_planning).isSelected());

        find(classes, "tv_pay_now").performClick();
        // Running the main looper lets the dialog close and the order intent go out.
        AppHost.idle();
        assertFalse(classes.isShowing());
        Intent order = nextIntent(AddOrderActivity.class);
        CourseBean chosen = (CourseBean) order.getSerializableExtra("courseBean");
        // Id 202 is the class at position 1, the one chosen above, so this checks that the
        // selection change reached the order.
        assertEquals("202", chosen.getId());
        assertEquals(1, order.getIntExtra("classTimeType", -1));
    }

    @Test
    public void shareOffersTheServersLinkToCopy() {
        ClassDetailActivity detail = open(1);
        assertEquals("画伴儿AI体验课", ((TextView) detail.findViewById(R.id.tv_gun_title)).getText().toString());
        detail.findViewById(R.id.iv_share).performClick();
        AppHost.idle();
        // The share dialog is the latest dialog; its "复制链接" must copy the invite link built from
        // the server's base URL and the user id, not the page's detail URL.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppHost.server().baseUrl() + "apiWeb/draw-html/invite.html?userId=" + user.getId(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the home page's package at {@code position}. */
    private static ClassDetailActivity open(int position) {
        // Clicks the list item at that position; next() fails unless the click started
        // ClassDetailActivity.
        MainActivity main = start(MainActivity.class);
        clickItem(main.findViewById(R.id.recyclerView), position);
        return next(ClassDetailActivity.class);
    }

    private static org.robolectric.shadows.ShadowWebView web(ClassDetailActivity detail) {
        // The view is a com.tencent.smtt.sdk.WebView; its getView() must be an
        // android.webkit.WebView, or this cast fails, and only then can Robolectric's
        // ShadowWebView read what was loaded.
        return Shadows.shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webview_detail)).getView());
    }
}
