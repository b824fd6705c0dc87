/*
 * Tests the course tab and the screens it opens, under Robolectric against the local server with a
 * logged-in user. courseTab selects the tab, keeps the lesson fragment in a field and returns its
 * list laid out at a fixed size. item then offsets positions by one for the header row. Screens
 * are reached by tapping rows and taking the intent they started, then started explicitly from
 * that intent when the test needs them. Two tests change server state first: a teacher review, and
 * 25 saved comments elsewhere.
 */
package com.pelleza.huabanapp.course;

import static com.pelleza.huabanapp.AppHost.click;
import static com.pelleza.huabanapp.AppHost.dialog;
import static com.pelleza.huabanapp.AppHost.extras;
import static com.pelleza.huabanapp.AppHost.find;
import static com.pelleza.huabanapp.AppHost.idle;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.adrian.circleprogressbarlib.CircleProgressLinearLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.activity.CourseDetailActivity;
import com.pelleza.huabanapp.course.ui.activity.GameFActivity;
import com.pelleza.huabanapp.course.ui.activity.LsnDetailActivity;
import com.pelleza.huabanapp.course.ui.activity.NotesActivity;
import com.pelleza.huabanapp.course.ui.activity.PaintingStoryActivity;
import com.pelleza.huabanapp.course.ui.activity.PlayerActivity;
import com.pelleza.huabanapp.course.ui.activity.PlayerLiveActivity;
import com.pelleza.huabanapp.course.ui.fragment.LsnCourseFragment;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.main.ui.fragment.CourseFragment;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.StorageUtils;
import com.pelleza.huabanapp.webview.ReportWebViewActivity;
import com.pelleza.huabanapp.webview.X5WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import cn.jzvd.Jzvd;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/** Jobs 14-16, 23-25 and 40: the course tab's lesson list, live class, lesson detail with its video download, report, notes, test page and week list. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest extends AppScreens {
    private Application app;
    /**
     * Set by courseTab, so it is null until courseTab has run; the refresh test uses it to reach
     * the pull-to-refresh layout.
     */
    private LsnCourseFragment lessons;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Empties the cache directory where lesson videos are stored, so the download test never
        // finds a video left by an earlier test.
        for (File f : StorageUtils.getIndividualCacheDirectory(app).listFiles()) {
            f.delete();
        }
    }

    @Test
    public void lessonListShowsTheUserAndThePlanAndOpensEachItem() {
        AppHost.login("13800000001");
        RecyclerView list = courseTab();
        // Child 0 is the header row showing the user; lesson rows follow it.
        View header = list.getChildAt(0);
        assertEquals("豆豆", text(header, R.id.fragment_mine_name));
        assertEquals("320", text(header, R.id.fragment_mine_capability_value));
        // Subtracting one for the header leaves the five rows of this account's plan.
        assertEquals(5, list.getAdapter().getItemCount() - 1);
        assertEquals("彩虹色的小鱼", text(item(list, 0), R.id.tv_course_title));
        assertEquals("1-1-1", text(item(list, 0), R.id.tv_course_desc));
        assertTrue(text(item(list, 2), R.id.tv_course_week).startsWith("今天"));
        assertEquals("测一测\n你的绘画天赋", text(item(list, 3), R.id.tv_note_name));
        assertEquals("上课须知", text(item(list, 4), R.id.tv_note_name));

        click(item(list, 0));
        Intent lesson = nextIntent(CourseDetailActivity.class);
        assertEquals("王乐乐", lesson.getStringExtra("teacherName"));
        // The lesson row passes the whole lesson object as a serializable extra; its id identifies
        // the lesson.
        assertEquals("11", ((LsnDetailSubsectionDean) lesson.getSerializableExtra("lsnDetail")).getId());
        click(item(list, 3));
        Intent test = nextIntent(X5WebViewActivity.class);
        assertTrue(extras(test).contains("testYour.html"));
        // The intent is started explicitly because Robolectric only records it; starting it checks
        // that the page title is set.
        X5WebViewActivity page = start(X5WebViewActivity.class, test);
        assertEquals("测一测", text(page.getWindow().getDecorView(), R.id.tv_gun_title));
        click(item(list, 4));
        nextIntent(NotesActivity.class);
    }

    @Test
    public void pullingTheListDownShowsWhatTheServerNowHas() {
        AppHost.login("13800000031");
        RecyclerView list = courseTab();
        // This account's first lesson has no rating yet, so its bar shows progress 0.
        assertEquals(0, ((RatingBar) item(list, 0).findViewById(R.id.rb_course_start)).getProgress());
        // Calls the course repository's video callback for lesson 11 before the review, with
        // blockingFirst waiting for the reply.
        ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRepository(CourseRespository.class).videoCallBack("11").blockingFirst();
        // Reviews the lesson with level B as the teacher; the list is not reloaded yet.
        reviewedByTeacher("13800000031", "11", "B");
        ((SmartRefreshLayout) lessons.getView().findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // autoRefresh only starts the refresh; idling the main looper for two seconds lets the
        // reload and rebinding finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the refresh, level B shows as progress 4 on the rating bar.
        assertEquals(4, ((RatingBar) item(list, 0).findViewById(R.id.rb_course_start)).getProgress());
    }

    @Test
    public void aPlanNotStartedYetSaysSoAndLeavingAsksToLogIn() {
        AppHost.login("13800000002");
        RecyclerView list = courseTab();
        // This account's plan has three rows, the first showing that the plan has not started.
        assertEquals(3, list.getAdapter().getItemCount() - 1);
        assertEquals("系统课将于下月1日开课，敬请期待", text(item(list, 0), R.id.tv_less_class_start_date));
        // The user is logged out while the list is still shown; tapping a row then opens the login
        // screen instead of the lesson.
        GsonUtil.logout(app);
        click(item(list, 2));
        nextIntent(LoginActivity.class);
    }

    @Test
    public void liveItemOpensTheLiveClassFullScreenWithinItsTime() {
        AppHost.login("13800000001");
        RecyclerView list = courseTab();
        String stream = AppHost.server().baseUrl() + "files/video/11.wav";
        ((com.chad.library.adapter.base.BaseQuickAdapter<LsnDetailSubsectionDean, ?>) list.getAdapter()).addData(0, live("直播：画彩虹", stream, -3600_000L));
        ((com.chad.library.adapter.base.BaseQuickAdapter<LsnDetailSubsectionDean, ?>) list.getAdapter()).addData(0, live("明天的直播", stream, 86400_000L));
        click(item(list, 0));
        // Tapping the future live class only shows a toast and starts no activity.
        assertEquals("直播未开开始", ShadowToast.getTextOfLatestToast());
        AppHost.idle();
        click(item(list, 1));
        Intent intent = nextIntent(PlayerLiveActivity.class);
        assertEquals(stream, intent.getStringExtra("liveUrl"));
        // Registers the stream with Robolectric's media player, with a one-hour duration and no
        // preparation delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(3600_000, 0));
        start(PlayerLiveActivity.class, intent);
        // The player under test is read from Jzvd's static current instance, which must be playing
        // in full screen with the lesson title.
        Jzvd player = Jzvd.CURRENT_JZVD;
        assertEquals(Jzvd.STATE_PLAYING, player.state);
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        assertEquals("直播：画彩虹", text(player, R.id.title));
    }

    @Test
    public void lessonDetailDownloadsItsVideoThenEachStepOpensItsScreenAndIsChecked() {
        AppHost.login("13800000001");
        // Lets the download library's service be bound inside the Robolectric host before any
        // download starts.
        AppHost.bindable(FileDownloadService.SeparateProcessService.class);
        // Makes the cache directory report free space, so the download is not refused for lack of
        // space.
        ShadowStatFs.registerStats(StorageUtils.getIndividualCacheDirectory(app), 100_000, 100_000, 100_000);
        RecyclerView list = courseTab();
        click(item(list, 0));
        Intent intent = nextIntent(CourseDetailActivity.class);
        CourseDetailActivity detail = start(CourseDetailActivity.class, intent);
        assertEquals("彩虹色的小鱼", text(detail.getWindow().getDecorView(), R.id.tv_lsn_name));
        assertEquals("王乐乐", text(detail.getWindow().getDecorView(), R.id.tv_teacher_name));
        View startCourse = detail.findViewById(R.id.iv_start_course);
        // The start button stays hidden until the lesson video has been downloaded.
        assertEquals(View.GONE, startCourse.getVisibility());

        click(detail.findViewById(R.id.iv_btn));
        // Waits up to 10_000 for the download to finish and show the start button.
        AppHost.waitUntil(() -> startCourse.getVisibility() == View.VISIBLE, 10_000);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.constraint_class_down).getVisibility());
        File video = new File(StorageUtils.getIndividualCacheDirectory(app), "11.wav");
        // The stored value for this video ends with the separator and the file's byte length.
        assertTrue(DataHelper.getStringSF(app, "DOWNVIDEO11").endsWith("卍" + video.length()));
        // The download progress circle's maximum equals the file size.
        assertEquals(video.length(), ((CircleProgressLinearLayout) detail.findViewById(R.id.cpll)).getMMax());

        click(detail.findViewById(R.id.line_get_ready));
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // Answers the permission request with -1, PERMISSION_DENIED, for each of the three
        // requested permissions.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        // A full denial starts the system permission request action again and shows a permission
        // prompt dialog.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(AppHost.texts(dialog().getWindow().getDecorView()).startsWith("权限提示"));
        dialog().dismiss();
        // After granting all three permissions, the same tap opens the player instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(detail.findViewById(R.id.line_get_ready));
        Intent play = nextIntent(PlayerActivity.class);
        assertEquals("00:02", play.getStringExtra("node"));
        assertEquals(1, play.getIntExtra("nodeType", -1));
        // The player receives the first node's time and type, plus the lesson's nodes as a JSON
        // array of six entries.
        assertEquals(6, new Gson().fromJson(play.getStringExtra("gson"), Object[].class).length);
        click(detail.findViewById(R.id.line_game));
        assertEquals("11", nextIntent(GameFActivity.class).getStringExtra("videoId"));
        click(detail.findViewById(R.id.line_painting_story));
        assertEquals("11", nextIntent(PaintingStoryActivity.class).getStringExtra("videoId"));
        click(detail.findViewById(R.id.line_after_class_report));
        assertEquals("课后报告", nextIntent(ReportWebViewActivity.class).getStringExtra("mTitle"));

        // Reopening the lesson from the same intent checks what was remembered: the downloaded
        // video and the four steps just opened are marked done.
        CourseDetailActivity again = start(CourseDetailActivity.class, intent);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_start_course).getVisibility());
        int[] checked = {R.id.iv_get_ready, R.id.iv_game, R.id.iv_painting_story, R.id.iv_after_class_report};
        for (int id : checked) {
            assertTrue(checked(again.findViewById(id)));
        }
        // The preview step was never opened, so it stays unchecked.
        assertFalse(checked(again.findViewById(R.id.iv_preview)));
    }

    @Test
    public void afterClassReportSharesItsLinkAndHasNoExhibitionWithoutAWork() {
        AppHost.login("13800000001");
        CourseDetailActivity detail = start(CourseDetailActivity.class, lessonIntent(0));
        click(detail.findViewById(R.id.line_after_class_report));
        Intent opened = nextIntent(ReportWebViewActivity.class);
        assertEquals(AppHost.server().baseUrl() + "api/video/getReportDetail?videoId=11", opened.getStringExtra("mUrl"));
        // The report page is fetched from the local server directly to check the teacher's comment
        // in its HTML.
        assertTrue(AppHost.page(opened.getStringExtra("mUrl")).contains("<p>老师点评：颜色搭配很大胆，小鱼的鳞片画得很细致！</p>"));
        ReportWebViewActivity report = start(ReportWebViewActivity.class, opened);
        assertEquals("课后报告", text(report.getWindow().getDecorView(), R.id.tv_gun_title));
        // The exhibition entry is hidden because the student has not uploaded a work for this
        // lesson.
        assertEquals(View.GONE, report.findViewById(R.id.tv_join).getVisibility());
        click(report.findViewById(R.id.iv_share));
        ViewGroup board = (ViewGroup) ((ViewGroup) dialog().getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        View copy = null;
        for (int i = 0; i < board.getChildCount(); i++) {
            // Finds the share board's copy-link option by its text; if none matched, copy stays
            // null and the click below fails.
            if ("复制链接".equals(((TextView) board.getChildAt(i)).getText().toString())) {
                copy = board.getChildAt(i);
            }
        }
        click(copy);
        idle();
        String link = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link is the invite page carrying the logged-in user's id, not the report URL.
        assertEquals(AppHost.server().baseUrl() + "apiWeb/draw-html/invite.html?userId=1001", link);
    }

    @Test
    public void notesCopyTheTeachersWechat() {
        AppHost.login("13800000001");
        NotesActivity notes = start(NotesActivity.class);
        // The card copies the teacher's contact id to the clipboard and confirms it in a dialog.
        click(notes.findViewById(R.id.cardview_8));
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("wanglele_art", copied);
        assertEquals("复制成功", ((TextView) find(dialog(), "tv_title")).getText().toString());
        assertTrue(((TextView) find(dialog(), "tv_content")).getText().toString().startsWith("微信号：wanglele_art"));
    }

    @Test
    public void weekListShowsASystemWeekOrATrialWeekAndOpensALesson() {
        AppHost.login("13800000001");
        Intent week = new Intent(app, LsnDetailActivity.class).putExtra("classType", 1).putExtra("classId", "201")
                .putExtra("vedioPhase", "1").putExtra("vedioMonth", "1").putExtra("vedioWeek", "1");
        // classType 1 is a system-course week chosen by class id, phase, month and week.
        LsnDetailActivity system = start(LsnDetailActivity.class, week);
        assertEquals("AI绘画系统课·L1", text(system.getWindow().getDecorView(), R.id.tv_detail_lsn_name));
        assertEquals("4-8岁", text(system.getWindow().getDecorView(), R.id.tv_detail_lsn_desc));
        RecyclerView lessons = laidOut(system.findViewById(R.id.rv_detail_less));
        assertEquals(1, lessons.getAdapter().getItemCount());
        assertEquals("森林里的长颈鹿", text(lessons.getChildAt(0), R.id.tv_lsn_type));
        click(lessons.getChildAt(0));
        Intent lesson = nextIntent(CourseDetailActivity.class);
        assertEquals("21", ((LsnDetailSubsectionDean) lesson.getSerializableExtra("lsnDetail")).getId());
        assertEquals("王乐乐", lesson.getStringExtra("teacherName"));

        // classType 2 is a trial course, chosen by class id alone with its title passed in.
        Intent trial = new Intent(app, LsnDetailActivity.class).putExtra("classType", 2).putExtra("classId", "101").putExtra("classTitle", "AI绘画体验课");
        LsnDetailActivity trialWeek = start(LsnDetailActivity.class, trial);
        assertEquals("一周体验课", text(trialWeek.getWindow().getDecorView(), R.id.tv_detail_lsn_desc));
        assertEquals(2, laidOut(trialWeek.findViewById(R.id.rv_detail_less)).getAdapter().getItemCount());

        // Copies the trial intent with an unknown class id; the screen then shows a toast that the
        // course does not exist.
        start(LsnDetailActivity.class, new Intent(trial).putExtra("classId", "999"));
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** The course tab of the main screen, its lesson list laid out. */
    private RecyclerView courseTab() {
        // Starts the main screen, selects the course tab and idles so the nested lesson fragment
        // is attached.
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.navigation_course);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof LsnCourseFragment) {
                        lessons = (LsnCourseFragment) c;
                        return laidOut(c.getView().findViewById(R.id.recyclerview));
                    }
                }
            }
        }
        // Reached when no CourseFragment holds an LsnCourseFragment.
        throw new AssertionError("no lesson list");
    }

    /**
     * Measures and lays the list out at exactly 1080 by 8000 pixels so its rows are bound into
     * child views; the tall height fits every row of these lists.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The row of the list's item at this position (after the header). */
    private static View item(RecyclerView list, int position) {
        // Offsets by one for the header, scrolls there and lays out again, because
        // findViewHolderForAdapterPosition returns only rows currently laid out.
        list.scrollToPosition(position + 1);
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private static boolean checked(ImageView step) {
        // A step counts as checked only if its drawable was created from the icon_correct
        // resource.
        return step.getDrawable() != null && shadowOf(step.getDrawable()).getCreatedFromResId() == R.drawable.icon_correct;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The lesson screen's intent for the plan's lesson at this position, as the list builds it. */
    private Intent lessonIntent(int position) {
        // Goes through the real list and a tap, so the intent has the same extras the app builds.
        RecyclerView list = courseTab();
        click(item(list, position));
        return nextIntent(CourseDetailActivity.class);
    }

    private static LsnDetailSubsectionDean live(String title, String stream, long startsIn) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // startsIn is an offset from now in milliseconds, and every live class lasts two hours.
        // For example, -3600_000 starts an hour ago and ends an hour from now, so it is live;
        // 86400_000 starts a day ahead.
        long start = System.currentTimeMillis() + startsIn;
        LsnDetailSubsectionDean live = new LsnDetailSubsectionDean(0, title);
        live.setVedioPath(stream);
        live.setStartTime(format.format(new Date(start)));
        live.setEndTimes(format.format(new Date(start + 7200_000L)));
        live.setVedioImgUrl("/files/img/lesson11.png");
        return live;
    }

    /** The student's teacher reviews the after-class report of that lesson, with the app's teacher side. */
    private void reviewedByTeacher(String studentPhone, String videoId, String level) {
        // Keeps the student's session id so it can be restored after the teacher's calls.
        String student = DataHelper.getStringSF(app, "jsessionid");
        TeacherRepository teacher = ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRepository(TeacherRepository.class);
        // Replaces the stored session id with the teacher's, so the repository's following
        // requests are made as the teacher.
        DataHelper.setStringSF(app, "jsessionid", teacher.login_teacher("13900000001", "huaban123", "1").blockingFirst().getData().getJsessionid());
        for (TeacherEvaluateBean report : teacher.getTeacherReport(0, 1).blockingFirst().getData().getRows()) {
            // Reviews only the row for this student and lesson; every matching row is reviewed.
            if (studentPhone.equals(report.getUserPhone()) && videoId.equals(report.getVideoId())) {
                Map<String, String> review = new HashMap<>();
                review.put("id", report.getId());
                review.put("reportLevel", level);
                review.put("reportReviews", "画得很认真");
                teacher.submitComment2(review).blockingFirst();
            }
        }
        // Restores the student's session, so the list reloaded afterwards is fetched as the
        // student.
        DataHelper.setStringSF(app, "jsessionid", student);
    }
}
