/*
 * Robolectric tests for the teacher side of the app, each run against the test server behind
 * AppHost: reaching and using the teacher login, the two report tabs of TeacherUserInfoActivity,
 * opening a report's comment screen by type, paging and refreshing the lists (also when loads
 * fail), the live push screen, and logout. Most tests start from teacherHome() or logIn(), which
 * fill the login form and launch the activity the login started. The static helpers at the end
 * find a tab's RecyclerView by its fragment's "reportStatus" argument and read rows by their text.
 * reports() and repository() ask the server directly, so what the screens show can be checked
 * against it. Login state lives in DataHelper's shared preferences ("jsessionid",
 * "userTeacherStudent"), and several tests edit those values to imitate an expired or ended
 * session.
 */
package com.pelleza.huabanapp.teacher;

import static com.pelleza.huabanapp.AppHost.advance;
import static com.pelleza.huabanapp.AppHost.click;
import static com.pelleza.huabanapp.AppHost.extras;
import static com.pelleza.huabanapp.AppHost.idle;
import static com.pelleza.huabanapp.AppHost.item;
import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.start.StartActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment1Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment2Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment3Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLiveActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLoginActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherUserInfoActivity;
import com.pelleza.huabanapp.teacher.ui.adpter.TeacherEvaluateAdpter;
import com.pelleza.huabanapp.teacher.ui.fragment.TeacherStatusFragment;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/** Jobs 41, 42, 46 and 47: teacher login, the report lists, the live class push, logout. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest extends AppScreens {
    /**
     * Granted through the application's Robolectric shadow before the live tests touch
     * TeacherLiveActivity, so the three permissions are already held when the screen or the live
     * button checks for them.
     */
    static final String[] ALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Used as the context for every DataHelper and GsonUtil read and write in these tests.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts at the student LoginActivity and follows its "老师登录" link; nextIntent picks up the
     * intent that click started and start() launches TeacherLoginActivity with it.
     */
    @Test
    public void teacherLogsInFromTheStudentLoginAndSeesReportsByStatus() {
        AppHost.clickText(start(LoginActivity.class).findViewById(android.R.id.content), "老师登录");
        TeacherUserInfoActivity home = logIn(start(TeacherLoginActivity.class, nextIntent(TeacherLoginActivity.class)),
                "13900000001", "huaban123");
        // A teacher login stores 1 under "userTeacherStudent"; the logout test expects it back at
        // 0.
        assertEquals(1, DataHelper.getIntergerSF(app, "userTeacherStudent"));
        assertEquals("王乐乐", GsonUtil.getUserInfo(app).getUserNickName());

        TabLayout tabs = home.findViewById(R.id.teacher_tab);
        assertEquals("未评阅", tabs.getTabAt(0).getText().toString());
        assertEquals("已评阅", tabs.getTabAt(1).getText().toString());
        // Tab index and status differ: tab 0 is labelled 未评阅, and list() picks a tab by its
        // fragment's reportStatus argument, not by position.
        RecyclerView reviewed = list(home, 0);
        // All three report types must appear in the status-0 list for the same student, with the
        // same name and phone on each row.
        for (String type : new String[]{"课后报告", "测评报告", "月评报告"}) {
            View row = row(reviewed, type);
            assertEquals("豆豆", text(row, R.id.tv_student_name));
            assertEquals("13800000001", text(row, R.id.tv_student_phone));
        }
        RecyclerView pending = list(home, 1);
        // This loop checks the server's own first page, so every report it returns for status 1
        // must carry status 1; the adapter is compared only by count on the next line.
        for (TeacherEvaluateBean report : reports(1)) {
            assertEquals(1, report.getReportStatus());
        }
        assertEquals(reports(1).size(), ((TeacherEvaluateAdpter) pending.getAdapter()).getData().size());
    }

    @Test
    public void reportsOpenTheirCommentScreenByType() {
        // Every row here carries reportStatus 0, so every intent below must carry 0 as well.
        TeacherUserInfoActivity home = teacherHome();
        RecyclerView reviewed = list(home, 0);
        Class<?>[] screens = {TeacherComment1Activity.class, TeacherComment2Activity.class, TeacherComment3Activity.class};
        String[] types = {"课后报告", "测评报告", "月评报告"};
        // The arrays are read in parallel: 课后报告 opens TeacherComment1Activity, 测评报告 opens 2 and
        // 月评报告 opens 3.
        for (int i = 0; i < 3; i++) {
            click(row(reviewed, types[i]));
            // asSubclass is needed because the array is typed Class<?> while nextIntent expects an
            // Activity class.
            Intent open = nextIntent(screens[i].asSubclass(android.app.Activity.class));
            assertEquals(0, open.getIntExtra("reportStatus", -1));
            assertEquals("豆豆", open.getStringExtra("userName"));
            // The first argument is the failure message, so a failing check prints the intent's
            // extras; the work URL must be a path starting "/files/", not a full URL.
            assertTrue(extras(open), open.getStringExtra("userWorkUrl").startsWith("/files/"));
            assertEquals(types[i], ((TeacherEvaluateBean) open.getSerializableExtra("teacherEvaluateBean")).getReportType());
        }
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreEndsTheList() {
        // The second teacher account; the test reads its status-1 list, which must hold at least
        // one report, because reports(1).get(0) below needs one.
        TeacherUserInfoActivity home = logIn(start(TeacherLoginActivity.class), "13900000002", "mili2024");
        RecyclerView pending = list(home, 1);
        TeacherEvaluateAdpter rows = (TeacherEvaluateAdpter) pending.getAdapter();
        int before = rows.getData().size();
        // The RecyclerView sits directly inside the SmartRefreshLayout, so its parent is the
        // layout that handles pull-up and pull-down.
        SmartRefreshLayout layout = (SmartRefreshLayout) pending.getParent();

        // Loading more past the first page adds no rows, and the footer must show the library's
        // "no more data" text.
        AppHost.pullUp(layout);
        assertEquals("a second page is empty", before, rows.getData().size());
        assertTrue(AppHost.footerText(layout).contains(home.getString(R.string.srl_footer_nothing)));

        TeacherEvaluateBean first = reports(1).get(0);
        // Commenting on a report through the repository takes it out of status 1 on the server;
        // the pull-down below must reload and show one row fewer.
        repository().submitComment(first.getId(), "画得很好", "").blockingFirst();
        AppHost.pullDown(layout);
        assertEquals(before - 1, rows.getData().size());
        // The empty view shows exactly when the list ran out: before = 1 gives 0 rows and an empty
        // view, before = 3 gives 2 rows and none.
        assertEquals(before == 1, rows.hasEmptyView());
    }

    @Test
    public void failedListLoadsEndTheSpinnerAndThePullAndShowTheServersWord() {
        String path = "/api/userReport/listUserReports";
        // Eight failures cover both tabs' first loads: each tab tries once and retries three
        // times, 2 × 4 = 8.
        AppHost.server().failNext(path, 8);
        TeacherUserInfoActivity home = teacherHome();
        assertTrue(AppHost.dialog().isShowing());
        // Advancing the clock lets the retries happen; only after both tabs give up may the
        // loading dialog close.
        advance(6);
        assertFalse("both tabs gave up after three retries", AppHost.dialog().isShowing());

        SmartRefreshLayout layout = (SmartRefreshLayout) list(home, 1).getParent();
        // Four failures cover one pull-up: one attempt plus three retries.
        AppHost.server().failNext(path, 4);
        AppHost.pullUp(layout);
        advance(6);
        // Runs the main looper's delayed work, so the layout can finish the pull and return to
        // RefreshState.None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, layout.getState());

        // An unknown session value makes the server answer as logged out; the screen must show
        // "请先登录" and still end the pull-down.
        DataHelper.setStringSF(app, "jsessionid", "expired");
        AppHost.pullDown(layout);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void aReportWithoutATypeIsListedAndOpensNothing() {
        RecyclerView pending = list(teacherHome(), 1);
        // The bean has no report type; it goes straight into the adapter without the server.
        TeacherEvaluateBean untyped = new TeacherEvaluateBean();
        untyped.setUserName("小宇");
        ((TeacherEvaluateAdpter) pending.getAdapter()).addData(untyped);
        View row = item(pending, pending.getAdapter().getItemCount() - 1);
        assertEquals("小宇", text(row, R.id.tv_student_name));
        click(row);
        // The row is drawn with its name, but the click must start no activity.
        assertNull(AppHost.noNextIntent());
    }

    @Test
    public void liveButtonOpensTheLiveScreenOnceAllowed() {
        TeacherUserInfoActivity home = teacherHome();
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        click(home.findViewById(R.id.tv_live));
        // nextIntent is the only check: it must find an intent for TeacherLiveActivity after the
        // click.
        nextIntent(TeacherLiveActivity.class);
    }

    @Test
    public void livePushFetchesItsAddressAndReportsTheMissingCamera() throws Exception {
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        TeacherLiveActivity live = start(TeacherLiveActivity.class);
        View startButton = live.findViewById(R.id.pusher_btn_start);
        View switchCamera = live.findViewById(R.id.pusher_btn_switch_camera);
        click(switchCamera);
        // Before pushing has started, the switch button leaves its tag unset.
        assertNull("no camera switch before pushing", switchCamera.getTag());

        AlertDialog confirm = null;
        // The push address comes from the backend while the test runs. Until it arrives, each
        // start click toasts the invalid-address message; once it is there, the click shows the
        // confirm dialog. Up to 100 tries, 50 ms apart in real time, allow about five seconds.
        for (int i = 0; i < 100 && confirm == null; i++) {
            click(startButton);
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            if (shown != null && shown.isShowing()) {
                confirm = shown;
            } else {
                assertEquals("推流地址不合法，目前支持rtmp推流!", ShadowToast.getTextOfLatestToast());
                Thread.sleep(50);
            }
        }
        assertNotNull("the push address came from the backend", confirm);
        assertEquals("开始直播", shadowOf(confirm).getTitle().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Robolectric offers no camera, so confirming must end in the camera failure toast and
        // leave the preview view hidden.
        assertEquals("打开摄像头失败：此设备没有可用的摄像头", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, live.findViewById(R.id.pusher_tx_cloud_view).getVisibility());

        // Once pushing was requested, each click flips the tag, first to false and then to true.
        click(switchCamera);
        assertEquals(false, switchCamera.getTag());
        click(switchCamera);
        assertEquals(true, switchCamera.getTag());

        TextView warning = live.findViewById(R.id.pusher_tv_net_error_warning);
        assertEquals(View.GONE, warning.getVisibility());
        // Passing this event code must show the network warning; after five seconds of main-looper
        // time it must be hidden again.
        live.onPushEvent(1101, new Bundle());
        assertEquals(View.VISIBLE, warning.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, warning.getVisibility());
    }

    @Test
    public void liveScreenWatchesTheRotationSettingWhileOpen() {
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        android.net.Uri rotation = android.provider.Settings.System.getUriFor(android.provider.Settings.System.ACCELEROMETER_ROTATION);
        TeacherLiveActivity live = start(TeacherLiveActivity.class);
        // Exactly one content observer watches the rotation setting while the screen is open, and
        // closing it must leave none.
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(rotation).size());
        AppHost.closeAll();
        assertTrue(live.isDestroyed());
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(rotation).size());
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartAsksToLogIn() {
        TeacherUserInfoActivity home = teacherHome();
        // The session is saved here so it can be sent again after logout.
        String session = DataHelper.getStringSF(app, "jsessionid");
        click(home.findViewById(R.id.tv_logout));
        nextIntent(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(GsonUtil.isLogin(app));
        assertEquals(0, DataHelper.getIntergerSF(app, "userTeacherStudent"));
        // Putting the old session back before asking the server proves the server ended it: the
        // query must come back with retcode 401, not data.
        DataHelper.setStringSF(app, "jsessionid", session);
        assertEquals(401, repository().getTeacherReport(0, 1).blockingFirst().getRetcode());

        // After logout, a fresh StartActivity must route to LoginActivity once its delay has run.
        start(StartActivity.class);
        advance(6);
        nextIntent(LoginActivity.class);
    }

    @Test
    public void teacherLoginRefusesBadInputAndWrongPassword() {
        TeacherLoginActivity login = start(TeacherLoginActivity.class);
        // Each case holds phone, password and expected toast: a phone that is too short, an empty
        // password, and a password the server rejects.
        String[][] cases = {{"139000", "huaban123", "请输入正确的手机号"}, {"13900000001", "", "请输入密码"},
                {"13900000001", "wrong", "账号或密码错误"}};
        // Each pass overwrites both fields, so the cases do not affect one another; only the
        // latest toast is compared.
        for (String[] c : cases) {
            ((EditText) login.findViewById(R.id.edit_teacher_name)).setText(c[0]);
            ((EditText) login.findViewById(R.id.edit_teacher_password)).setText(c[1]);
            click(login.findViewById(R.id.tv_login_btn));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the attempts may start an activity or leave a login stored.
        assertNull(AppHost.noNextIntent());
        assertFalse(GsonUtil.isLogin(app));
    }

    static TeacherUserInfoActivity teacherHome() {
        // The first teacher account, whose nickname the first test checks.
        return logIn(start(TeacherLoginActivity.class), "13900000001", "huaban123");
    }

    private static TeacherUserInfoActivity logIn(TeacherLoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.edit_teacher_name)).setText(name);
        ((EditText) login.findViewById(R.id.edit_teacher_password)).setText(password);
        click(login.findViewById(R.id.tv_login_btn));
        // next() launches the activity the login click started; the test fails there if the login
        // started no TeacherUserInfoActivity.
        return next(TeacherUserInfoActivity.class);
    }

    /** The list of one tab: status 1 pending, 0 reviewed. */
    static RecyclerView list(TeacherUserInfoActivity home, int status) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The instanceof test comes first, so requireArguments is only called on
            // TeacherStatusFragment, which carries the status argument.
            if (f instanceof TeacherStatusFragment && f.requireArguments().getInt("reportStatus") == status) {
                return f.requireView().findViewById(R.id.recyclerview);
            }
        }
        // Reached when no fragment has that status, so the failure names the missing tab.
        throw new AssertionError("no tab for status " + status);
    }

    /** The first row of 豆豆's report of a type. */
    static View row(RecyclerView list, String type) {
        // Rows are bound one position at a time through item(); the first row whose type and
        // student both match is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (type.equals(text(row, R.id.tv_student_type)) && "豆豆".equals(text(row, R.id.tv_student_name))) {
                return row;
            }
        }
        throw new AssertionError("no " + type + " in the list");
    }

    static String text(View row, int id) {
        // Assumes the id names a TextView inside that row; any other view type fails the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static TeacherRepository repository() {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .createRepository(TeacherRepository.class);
    }

    /** What the server lists for the logged-in teacher (first page). */
    static java.util.List<TeacherEvaluateBean> reports(int status) {
        // blockingFirst waits for the first answer on the calling thread; only page 0 is returned,
        // so a longer list is cut to its first page.
        BaseResponse<PageListBean<TeacherEvaluateBean>> answer = repository().getTeacherReport(0, status).blockingFirst();
        return answer.getData().getRows();
    }
}
