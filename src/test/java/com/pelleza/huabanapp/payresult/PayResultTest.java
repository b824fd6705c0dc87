/*
 * Drives PayResultActivity under Robolectric after signing in a test student. The screen is
 * started from an Intent built by result(), which carries a paid flag and a class id. The success
 * test reads the shown texts and then long-presses the teacher's QR image twice, once to copy the
 * WeChat id to the clipboard and once to save the image. It waits for the save's toast by polling.
 * The other test starts MainActivity first, so that closing the result screen returns to it, and
 * then checks that the course tab and its fragment are the ones shown.
 */
package com.pelleza.huabanapp.payresult;

import static com.pelleza.huabanapp.AppHost.clickText;
import static com.pelleza.huabanapp.AppHost.dialog;
import static com.pelleza.huabanapp.AppHost.login;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.main.ui.fragment.CourseFragment;
import com.pelleza.huabanapp.payresult.activity.PayResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the payment result: the class teacher's WeChat to copy and QR image to save, and back to the course tab. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest extends AppScreens {

    @Before
    public void setUp() {
        // Runs before each test, so every screen here opens for the same signed-in phone number.
        login("13800000001");
    }

    @Test
    public void successShowsTheClassTeacherWhoseWeChatIsCopiedAndQrSaved() {
        PayResultActivity result = start(PayResultActivity.class, result(true, "201"));
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.line_teacher).getVisibility());
        assertEquals("AI绘画系统课·L1", text(result, R.id.tv_pay_title));
        // The pattern accepts any year and month for the start date but requires the first of the
        // month.
        assertTrue(text(result, R.id.tv_pay_wx).matches("开课时间：\\d{4}-\\d\\d-01\n班主任：王乐乐老师\n请添加班主任微信：wanglele_art"));

        result.findViewById(R.id.iv_teacher_wx).performLongClick();
        // dialog() is the dialog the long press opened; clickText finds the option by its label
        // inside the dialog's decor view.
        clickText(dialog().getWindow().getDecorView(), "复制老师微信");
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wanglele_art", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        result.findViewById(R.id.iv_teacher_wx).performLongClick();
        clickText(dialog().getWindow().getDecorView(), "保存相册");
        // Polls for at most 100 rounds of a 50 ms sleep plus a main-looper idle, about five
        // seconds, and stops early once the success toast is the latest one; the sleep gives time
        // to work running elsewhere, and idle runs what it has posted back.
        for (int i = 0; i < 100 && !"图片保存成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            sleep();
            AppHost.idle();
        }
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmGoesBackToTheCourseTab() {
        // Started first so it stays underneath; the test then checks that the result screen
        // finishes while main does not.
        MainActivity main = start(MainActivity.class);
        PayResultActivity result = start(PayResultActivity.class, result(false, "101"));
        assertEquals("确定", text(result, R.id.head_right_tv));
        result.findViewById(R.id.head_right_tv).performClick();
        AppHost.idle();
        assertTrue(result.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(R.id.navigation_course, ((BottomNavigationView) main.findViewById(R.id.bnv_main)).getSelectedItemId());
        Fragment shown = null;
        // Keeps the last visible BaseFragment in the manager's list, so the assertion fails if the
        // course fragment is not the one left showing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof me.jessyan.art.base.BaseFragment && !f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof CourseFragment);
    }

    /**
     * Builds the launch intent with the two extras the tests vary: the paid flag and the class id.
     */
    private static Intent result(boolean paid, String classId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("payresult", paid);
        intent.putExtra("classId", classId);
        return intent;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A 50 ms pause for the polling loop; an interrupt is put back on the thread rather than lost.
     */
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
