/*
 * Exercises the teacher's three comment screens under Robolectric. Each one is opened by clicking
 * a row of a given report type in the pending (1) or reviewed (0) list on the teacher home, using
 * helpers from TeacherTest. Recording starts with a long press, runs as the main looper and
 * AppHost's clock move on, and stops on a synthetic ACTION_UP; playback uses ShadowMediaPlayer,
 * which must first be told each source's duration. After a screen submits and finishes, the saved
 * report is looked up among the server's reviewed reports and its fields are checked, and for the
 * two rating screens it is reopened read-only. Recording permissions are granted before every
 * test.
 */
package com.pelleza.huabanapp.teacher;

import static com.pelleza.huabanapp.AppHost.advance;
import static com.pelleza.huabanapp.AppHost.click;
import static com.pelleza.huabanapp.AppHost.idle;
import static com.pelleza.huabanapp.AppHost.item;
import static com.pelleza.huabanapp.AppHost.next;
import static com.pelleza.huabanapp.teacher.TeacherTest.list;
import static com.pelleza.huabanapp.teacher.TeacherTest.reports;
import static com.pelleza.huabanapp.teacher.TeacherTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.teacher.contract.TeacherContract;
import com.pelleza.huabanapp.teacher.presenter.Teacher1Presener;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment1Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment2Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment3Activity;
import com.pelleza.huabanapp.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import me.jessyan.art.utils.ArtUtils;

/** Jobs 43, 44 and 45: the teacher reviews an after-class work, writes an assessment and a monthly report. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCommentTest extends AppScreens {

    @Before
    public void setUp() {
        // Granted up front so recording starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(TeacherTest.ALL_PERMISSIONS);
    }

    @Test
    public void afterClassWorkGetsATextAndVoiceComment() {
        // Status 1 opens a report still waiting for review, so the screen is editable.
        TeacherComment1Activity comment = open("课后报告", 1, TeacherComment1Activity.class);
        String id = comment.getIntent().getStringExtra("userReportId");
        assertEquals("豆豆", text(comment, R.id.tv_student_name));
        assertEquals(comment.getIntent().getStringExtra("videoTitle"), text(comment, R.id.tv_course_title));
        assertFalse(text(comment, R.id.tv_course_title).isEmpty());
        // With neither text nor voice, submit only shows a toast; with nothing recorded, send does
        // the same.
        click(comment.findViewById(R.id.submit_comment));
        assertEquals("评论信息或者语音必须有一种", ShadowToast.getTextOfLatestToast());
        click(comment.findViewById(R.id.iv_send));
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());

        View record = comment.findViewById(R.id.iv_start_recording);
        // The long press starts recording; settle lets the start finish before the wave view is
        // checked.
        record.performLongClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, comment.findViewById(R.id.wave_view).getVisibility());
        assertEquals(View.GONE, comment.findViewById(R.id.tv_tip).getVisibility());
        // Both the main looper's clock and AppHost's clock are moved on before the counter is
        // read; together they leave it at three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        advance(2);
        assertEquals("00:00:03", text(comment, R.id.tv_card_record_duration));
        // Lifting the finger stops recording and swaps the wave for the playable voice bubble and
        // a retry button.
        release(record);
        assertEquals(View.VISIBLE, comment.findViewById(R.id.rl_voice).getVisibility());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.iv_retry).getVisibility());
        assertEquals(View.GONE, comment.findViewById(R.id.wave_view).getVisibility());
        assertFalse("the voice goes with the comment only once sent", comment.findViewById(R.id.submit_comment).isEnabled());

        // The newest file in the recording folder is the clip just made.
        File voice = latestRecording();
        // ShadowMediaPlayer can only prepare a source it has media info for: 2000 ms long, no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(comment.findViewById(R.id.rl_voice));
        AnimationDrawable playing = (AnimationDrawable) comment.findViewById(R.id.iea_ll_singer).getBackground();
        assertTrue(playing.isRunning());
        // Three seconds outlast the 2000 ms clip, so completion fires and the playing animation
        // stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(playing.isRunning());

        // Sending the recorded voice is what enables submit.
        click(comment.findViewById(R.id.iv_send));
        assertTrue(comment.findViewById(R.id.submit_comment).isEnabled());
        ((EditText) comment.findViewById(R.id.edit_comment1)).setText("小房子的颜色很漂亮");
        click(comment.findViewById(R.id.submit_comment));
        assertTrue(comment.isFinishing());
        TeacherEvaluateBean saved = reviewed(id);
        assertEquals("小房子的颜色很漂亮", saved.getReportReviews());
        // The actual path is the failure message, so a wrong upload prefix shows what came back.
        assertTrue(saved.getUserAudio(), saved.getUserAudio().startsWith("/files/upload/"));
    }

    @Test
    public void workAudioEndingWhileTheNewVoicePlaysLeavesTheVoiceAlone() {
        TeacherComment1Activity comment = open("课后报告", 1, TeacherComment1Activity.class);
        View record = comment.findViewById(R.id.iv_start_recording);
        record.performLongClick();
        AppHost.settle();
        release(record);
        // The work's audio is the server base plus the audioUrl extra; it gets 1000 ms and the
        // teacher's voice 3000 ms, so the work's clip ends first.
        String work = GlobalConfiguration.server() + comment.getIntent().getStringExtra("audioUrl");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(work), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileUtils.getFilePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(comment.findViewById(R.id.iv_audio));
        click(comment.findViewById(R.id.rl_voice));
        AnimationDrawable voice = (AnimationDrawable) comment.findViewById(R.id.iea_ll_singer).getBackground();
        // At 1.5 s only the 1000 ms work audio has completed; its end must not stop the voice
        // animation, which stops only after 3.5 s in total, once the 3000 ms voice is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue("the work's audio has ended, the voice plays on", voice.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(voice.isRunning());
    }

    @Test
    public void recordingEndsQuietlyOnceItsScreenIsCollected() {
        // Built directly with the app's component and a null second argument, so no screen or
        // activity is involved.
        Teacher1Presener presenter = new Teacher1Presener(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()), null);
        // The proxy view is referenced nowhere else once readyRecord returns, so the collection
        // below can take it while recording runs.
        presenter.readyRecord(collectedScreen());
        System.gc();
        // stopRecord sits in finally so the recorder is stopped even if running the looper throws.
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            presenter.stopRecord();
            idle();
        }
        // Requires the file at the recording path to be longer than 44 bytes after stopRecord, so
        // the recording kept going and was written.
        assertTrue(new File(FileUtils.getFilePath()).length() > 44);
    }

    @Test
    public void reviewedWorkOpensReadOnly() {
        // Status 0 opens a reviewed report whose bean arrives as the teacherEvaluateBean extra.
        TeacherComment1Activity comment = open("课后报告", 0, TeacherComment1Activity.class);
        TeacherEvaluateBean report = (TeacherEvaluateBean) comment.getIntent().getSerializableExtra("teacherEvaluateBean");
        EditText edit = comment.findViewById(R.id.edit_comment1);
        // The saved review is shown in a disabled field, with submit and the record buttons hidden
        // and the voice still playable.
        assertEquals(report.getReportReviews(), edit.getText().toString());
        assertFalse(edit.isEnabled());
        assertEquals(View.GONE, comment.findViewById(R.id.submit_comment).getVisibility());
        assertEquals(View.GONE, comment.findViewById(R.id.ll_btn).getVisibility());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.rl_voice).getVisibility());
    }

    @Test
    public void assessmentReportNeedsEveryValueThenGoesUp() {
        TeacherComment2Activity report = open("测评报告", 1, TeacherComment2Activity.class);
        String id = report.getIntent().getStringExtra("userReportId");
        RecyclerView plans = report.findViewById(R.id.rv_planning);
        // Four planning items; the one at index 2 is clicked later and must come back as the study
        // plan.
        assertEquals(4, plans.getAdapter().getItemCount());
        assertEquals("构图表达", ((TextView) item(plans, 2).findViewById(R.id.tv_course_planning)).getText().toString());

        View submit = report.findViewById(R.id.submit_comment);
        // Validation runs in a fixed order: grade, then the ratings, then the voice; each toast
        // names the first thing missing.
        click(submit);
        assertEquals("请选择等级评定", ShadowToast.getTextOfLatestToast());
        click(report.findViewById(R.id.tv_grade_b));
        click(submit);
        assertEquals("请评价构图能力", ShadowToast.getTextOfLatestToast());
        rate(report, 4);
        click(submit);
        assertEquals("请评价老师语音点评", ShadowToast.getTextOfLatestToast());
        recordAndSend(report);
        click(item(plans, 2));
        ((EditText) report.findViewById(R.id.edit_comment)).setText("构图饱满，下阶段练习主次关系");
        click(submit);

        assertTrue(report.isFinishing());
        TeacherEvaluateBean saved = reviewed(id);
        // B comes from the grade clicked above, and the remaining numbers from rate(report, 4).
        assertEquals("B", saved.getReportLevel());
        assertEquals("构图表达", saved.getStudyPlan());
        assertEquals(4, saved.getUserLogicalThinking());
        assertEquals(2, saved.getUserCompositionAbility());
        assertEquals(1, saved.getUserModelingAbility());
        assertEquals(4, saved.getUserColorPerception());
        // 80 is the value of the first slider (80 + 5 × 0), the only one set to 80.
        assertEquals(80, saved.getUserActivity());
        assertEquals("构图饱满，下阶段练习主次关系", saved.getReportReviews());
        assertTrue(saved.getUserAudio().startsWith("/files/upload/"));
        // The saved bean reopened read-only must still show the slider values as set.
        reopen(TeacherComment2Activity.class, saved);
    }

    @Test
    public void monthlyReportGoesUpWithRatingsAbilitiesAndVoice() {
        TeacherComment3Activity report = open("月评报告", 1, TeacherComment3Activity.class);
        String id = report.getIntent().getStringExtra("userReportId");
        View submit = report.findViewById(R.id.submit_comment);
        click(submit);
        // This screen has no grade step, so the first check is the ratings.
        assertEquals("请评价构图能力", ShadowToast.getTextOfLatestToast());
        rate(report, 5);
        click(submit);
        assertEquals("请评价老师语音点评", ShadowToast.getTextOfLatestToast());
        recordAndSend(report);
        ((EditText) report.findViewById(R.id.edit_comment)).setText("这个月进步很大");
        click(submit);

        assertTrue(report.isFinishing());
        TeacherEvaluateBean saved = reviewed(id);
        assertEquals(5, saved.getUserExpressive());
        assertEquals(2, saved.getUserCompositionAbility());
        // 100 is the value of the last slider (80 + 5 × 4).
        assertEquals(100, saved.getUserExecutiveAbility());
        assertEquals("这个月进步很大", saved.getReportReviews());
        assertTrue(saved.getUserAudio().startsWith("/files/upload/"));
        reopen(TeacherComment3Activity.class, saved);
    }

    /**
     * Clicks the row of the given type in the list for the given status on a fresh teacher home,
     * and returns the screen that click starts.
     */
    private static <T extends Activity> T open(String type, int status, Class<T> screen) {
        click(row(list(TeacherTest.teacherHome(), status), type));
        return next(screen);
    }

    /** Stars, the five choices (良好, 优秀, 一般, 较好, 优秀) and the five sliders (80..100) as a teacher sets them. */
    private static void rate(Activity report, int stars) {
        // Every rating bar gets the same star count, so any star field saved equals the stars
        // passed in.
        int[] ratings = {R.id.rb_quality_start_1, R.id.rb_quality_start_2, R.id.rb_quality_start_3, R.id.rb_quality_start_4,
                R.id.rb_quality_start_5};
        for (int rating : ratings) {
            ((RatingBar) report.findViewById(rating)).setRating(stars);
        }
        int[] choices = {R.id.tv_good_1, R.id.tv_excellent_2, R.id.tv_commonly_3, R.id.tv_preferably_4, R.id.tv_excellent_5};
        for (int choice : choices) {
            click(report.findViewById(choice));
        }
        int[] sliders = {R.id.sb_performanc_1, R.id.sb_performanc_2, R.id.sb_performanc_3, R.id.sb_performanc_4, R.id.sb_performanc_5};
        // Sliders are set to 80, 85, 90, 95 and 100 in order; the label check confirms the first
        // slider updates its percentage text.
        for (int i = 0; i < sliders.length; i++) {
            ((SeekBar) report.findViewById(sliders[i])).setProgress(80 + 5 * i);
        }
        assertEquals("80%", text(report, R.id.tv_performance_seekbar_1));
    }

    /** The saved report reopened read-only shows each slider as the teacher set it. */
    private static void reopen(Class<? extends Activity> screen, TeacherEvaluateBean saved) {
        // Status 0 with the saved bean opens the screen read-only; sliders 2 and 3 were set to 85
        // and 90 by rate().
        Activity shown = AppHost.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("teacherEvaluateBean", saved).putExtra("reportStatus", 0));
        assertEquals("85% 90%", text(shown, R.id.tv_performance_seekbar_2) + " " + text(shown, R.id.tv_performance_seekbar_3));
        assertEquals(85, ((SeekBar) shown.findViewById(R.id.sb_performanc_2)).getProgress());
        assertEquals(90, ((SeekBar) shown.findViewById(R.id.sb_performanc_3)).getProgress());
    }

    /** Holds the record button for two seconds, lets go, and sends the voice up. */
    private static void recordAndSend(Activity screen) {
        View record = screen.findViewById(R.id.iv_start_recording);
        record.performLongClick();
        AppHost.settle();
        // Moves the clock by the same amount as the first test before releasing, so the clip has
        // length before it is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        advance(2);
        release(record);
        click(screen.findViewById(R.id.iv_send));
    }

    /** A comment screen nothing holds any more, as one closed and collected while the recorder still runs. */
    private static TeacherContract.Comment1View collectedScreen() {
        // Every method of the proxy returns null and it keeps no state, so nothing keeps the view
        // alive once the caller drops it.
        return (TeacherContract.Comment1View) java.lang.reflect.Proxy.newProxyInstance(TeacherCommentTest.class.getClassLoader(),
                new Class<?>[]{TeacherContract.Comment1View.class}, (proxy, method, args) -> null);
    }

    private static void release(View record) {
        // A bare up event with zero times and coordinates is enough to end the long press and stop
        // recording.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    private static File latestRecording() {
        // Scans the folder that holds the recording path and requires at least one file there;
        // with >=, the later-listed of files with equal times wins.
        File[] files = new File(FileUtils.getFilePath()).getParentFile().listFiles();
        File latest = files[0];
        for (File f : files) {
            if (f.lastModified() >= latest.lastModified()) {
                latest = f;
            }
        }
        // A file of 44 bytes or less fails here, before any playback is set up.
        assertTrue(latest.length() > 44);
        return latest;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The report as the server now lists it among the reviewed ones. */
    private static TeacherEvaluateBean reviewed(String id) {
        // Looks only in the reviewed list; a missing id fails the test with that id in the
        // message.
        for (TeacherEvaluateBean report : reports(0)) {
            if (report.getId().equals(id)) {
                return report;
            }
        }
        throw new AssertionError("report " + id + " is not reviewed");
    }
}
