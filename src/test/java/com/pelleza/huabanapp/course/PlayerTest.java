/*
 * Runs the lesson video screen under Robolectric. Every test downloads lesson 11's video, starts
 * PlayerActivity from a step of the lesson screen and plays it on with Lessons.play. That helper
 * moves both the looper clock and real time, so the screen's node timer fires. The node overlays
 * for preparation, completion and games are checked by their visibility and by the fragment in the
 * video_game container. The full-run test ends by reading the report from the course repository
 * once every screen is closed.
 */
package com.pelleza.huabanapp.course;

import static com.pelleza.huabanapp.AppHost.click;
import static com.pelleza.huabanapp.AppHost.clickText;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.course.Lessons.drag;
import static com.pelleza.huabanapp.course.Lessons.play;
import static com.pelleza.huabanapp.course.Lessons.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.activity.PaintingStoryActivity;
import com.pelleza.huabanapp.course.ui.activity.PlayerActivity;
import com.pelleza.huabanapp.course.ui.fragment.GameFourFragment;
import com.pelleza.huabanapp.course.ui.fragment.GameOneFragment;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.widget.jzvd.JzvdStdLockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jzvd.Jzvd;
import me.jessyan.art.utils.ArtUtils;

/** Job 17: the lesson video, pausing at its nodes for the preparation, the guides and the games, and reporting the end. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppScreens {
    @Test
    public void lessonVideoStopsAtEachNodeThenReportsTheEndAndOpensTheStory() throws Exception {
        AppHost.login("13800000041");
        PlayerActivity player = player("11", R.id.iv_start_course);
        JzvdStdLockScreen video = player.findViewById(R.id.jzvd_player);
        // Two and a half seconds in, the preparation node pauses the video and shows its overlay;
        // tapping the preparation button plays it again.
        play(2.5);
        assertEquals(Jzvd.STATE_PAUSE, video.state);
        assertEquals(View.VISIBLE, player.findViewById(R.id.prepraration).getVisibility());
        click(player.findViewById(R.id.iv_preparation));
        assertEquals(Jzvd.STATE_PLAYING, video.state);
        // The next node shows the completion overlay, and its next button carries on.
        play(3);
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_complete).getVisibility());
        click(player.findViewById(R.id.iv_course_next));
        // A quiz opens at the next node, and the right option, 7, hides the game container after
        // the one-second delay.
        play(4);
        assertTrue(game(player) instanceof GameOneFragment);
        clickText(player.findViewById(R.id.video_game), "7");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, player.findViewById(R.id.video_game).getVisibility());
        // Spot the difference opens next and is closed with its close icon without being played.
        play(4);
        assertTrue(game(player) instanceof GameFourFragment);
        click(player.findViewById(R.id.video_game).findViewById(R.id.icon_close));
        play(5);
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_complete).getVisibility());
        click(player.findViewById(R.id.iv_course_next));
        // Later the pause view with its next button shows, and tapping next leads to the end of
        // the video.
        play(8);
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_pause).getVisibility());
        click(video.findViewById(R.id.video_next));
        play(5);

        // At the end the screen opens the story page for the same lesson and finishes.
        assertEquals("11", nextIntent(PaintingStoryActivity.class).getStringExtra("videoId"));
        assertTrue(player.isFinishing());
        AppHost.closeAll();
        PresentationBean report = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .createRepository(CourseRespository.class).getUserAllReport(0).blockingFirst().getData().getRows().get(0);
        assertEquals("11", report.getVideoId());
        // Lessons.downloaded sets the video at 30000 ms, so the watched time is allowed anywhere
        // from 00:2x to 00:30.
        assertTrue(report.getVideoTime().startsWith("00:2") || report.getVideoTime().equals("00:30"));
        // Only the answered quiz counts as an interaction, not the closed game; the reward is the
        // string "1".
        assertEquals(1, report.getVideoInteractions());
        assertEquals("1", report.getVideoReward());
    }

    @Test
    public void aStepStartsTheVideoAtItsNode() throws Exception {
        AppHost.login("13800000042");
        // Starting from the painting creation step seeks to its node at least 18 seconds in and
        // shows the completion overlay with that step's background.
        PlayerActivity player = player("11", R.id.line_painting_creation);
        play(0.5);
        JzvdStdLockScreen video = player.findViewById(R.id.jzvd_player);
        assertTrue(video.getCurrentPositionWhenPlaying() >= 18_000);
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_complete).getVisibility());
        assertEquals(R.drawable.huihuachuangzuobg, shadowOf(player.findViewById(R.id.video_complete).getBackground()).getCreatedFromResId());
    }

    @Test
    public void draggingTheSeekBarPastNodesSkipsThem() throws Exception {
        AppHost.login("13800000043");
        PlayerActivity player = player("11", R.id.iv_start_course);
        JzvdStdLockScreen video = player.findViewById(R.id.jzvd_player);
        // At 10 percent the push view stays hidden; at 35 percent it shows.
        drag(video, 10);
        assertEquals(View.GONE, video.findViewById(R.id.cardview_push_tx_cloud_view).getVisibility());
        drag(video, 35);
        assertEquals(View.VISIBLE, video.findViewById(R.id.cardview_push_tx_cloud_view).getVisibility());
        // Playing on from there reaches the spot-the-difference node, while the preparation node
        // the drag passed stays hidden.
        play(3.5);
        assertTrue(game(player) instanceof GameFourFragment);
        assertEquals(View.GONE, player.findViewById(R.id.prepraration).getVisibility());
    }

    @Test
    public void backFromTheBackgroundTheVideoStillStopsAtItsNodes() throws Exception {
        AppHost.login("13800000044");
        PlayerActivity player = player("11", R.id.iv_start_course);
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Takes the screen to the background and back in the lifecycle order pause, stop, restart,
        // start, resume.
        instrumentation.callActivityOnPause(player);
        instrumentation.callActivityOnStop(player);
        instrumentation.callActivityOnRestart(player);
        instrumentation.callActivityOnStart(player);
        instrumentation.callActivityOnResume(player);
        JzvdStdLockScreen video = player.findViewById(R.id.jzvd_player);
        // The video is started again with its start button, and the preparation node must still
        // stop it.
        click(video.startButton);
        play(2.5);
        assertEquals(Jzvd.STATE_PAUSE, video.state);
        assertEquals(View.VISIBLE, player.findViewById(R.id.prepraration).getVisibility());
    }

    @Test
    public void aGameNodeWithoutItsGameIsPassedOver() throws Exception {
        AppHost.login("13800000045");
        // Does what Lessons.player does, but edits the intent's gson node list first, putting a
        // game node at 00:01 at its front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        click(Lessons.downloaded("11").findViewById(R.id.iv_start_course));
        android.content.Intent intent = nextIntent(PlayerActivity.class);
        intent.putExtra("gson", intent.getStringExtra("gson").replaceFirst("\\[", "[{\"timeValue\":\"00:01\",\"timeType\":2,\"timeDesc\":\"互动小游戏\"},"));
        PlayerActivity player = AppHost.start(PlayerActivity.class, intent);
        play(2.5);
        // Playback passes that node without a game and still stops at the preparation node.
        assertEquals(View.VISIBLE, player.findViewById(R.id.prepraration).getVisibility());
    }

    private static Object game(PlayerActivity player) {
        // Asserts that the game container is visible before returning the fragment it holds.
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_game).getVisibility());
        return player.getSupportFragmentManager().findFragmentById(R.id.video_game);
    }
}
