/*
 * Runs a lesson's game screen under Robolectric. Each test logs in, taps the game line on a lesson
 * screen to start GameFActivity, and then looks up the fragment in its container after idling the
 * main looper. Games move on after an answer, a timer or the next icon. Because of that, the tests
 * move the looper clock with idleFor so the one-second hand-over and the countdowns fire. Results
 * are read from widgets, toasts, the activity's VideoAnswerHelper tally and the course
 * repository's report, which is read only after the screens are closed. The last group of tests
 * opens jigsaw and collage inside the lesson video through the Lessons helpers.
 */
package com.pelleza.huabanapp.course;

import static com.pelleza.huabanapp.AppHost.click;
import static com.pelleza.huabanapp.AppHost.clickText;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static com.pelleza.huabanapp.course.Lessons.drag;
import static com.pelleza.huabanapp.course.Lessons.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.game.pt.PuzzleLayout;
import com.pelleza.huabanapp.course.ui.activity.GameFActivity;
import com.pelleza.huabanapp.course.ui.activity.PlayerActivity;
import com.pelleza.huabanapp.course.ui.fragment.GameFourFragment;
import com.pelleza.huabanapp.course.ui.fragment.GameOneFragment;
import com.pelleza.huabanapp.course.ui.fragment.GameThreeFragment;
import com.pelleza.huabanapp.course.ui.fragment.GameTwoFragment;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.utils.VideoAnswerHelper;
import com.pelleza.huabanapp.widget.jzvd.JzvdStdLockScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jzvd.Jzvd;
import me.jessyan.art.utils.ArtUtils;

/** Jobs 18-21: a lesson's games one after another (choice, jigsaw, collage, spot the difference), and inside the lesson video. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppScreens {
    /**
     * Set before each test, because repository() reaches the app component through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void choiceQuizMarksAWrongAnswerGoesOnAfterTheRightOneAndLeavingSavesTheAnswers() {
        AppHost.login("13800000051");
        // blockingFirst waits for the server's answer to the video callback before the games
        // screen is opened.
        repository().videoCallBack("11").blockingFirst();
        GameFActivity games = games("11");
        // shown idles the looper first, so the first game's fragment transaction has been
        // committed before the lookup.
        Fragment quiz = shown(games);
        assertTrue(quiz instanceof GameOneFragment);
        assertEquals("小鱼身上有几种颜色？", ((TextView) quiz.getView().findViewById(R.id.tv_game_title)).getText().toString());
        ViewGroup options = quiz.getView().findViewById(R.id.ll_game_options);
        // The expected string lists the three option labels in order, each followed by a bar.
        assertEquals("3|5|7|", AppHost.texts(options));
        // A wrong pick disables that option and gives it the red background, but the other options
        // stay tappable for another try.
        clickText(options, "3");
        assertFalse(options.getChildAt(0).isEnabled());
        assertEquals(R.drawable.bg_red_l_r, shadowOf(options.getChildAt(0).getBackground()).getCreatedFromResId());
        clickText(options, "7");
        // The right pick, the third option, gets the correct-icon background.
        assertEquals(R.drawable.icon_correct, shadowOf(options.getChildAt(2).getBackground()).getCreatedFromResId());
        // The switch to the next game is posted with a delay, so one second of looper time must
        // pass first; in lesson 11 the next game is spot the difference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(games) instanceof GameFourFragment);

        // The answers are saved on leaving, so the report is read only after going back and
        // closing every screen.
        games.onBackPressed();
        AppHost.closeAll();
        PresentationBean report = repository().getUserAllReport(0).blockingFirst().getData().getRows().get(0);
        // One interaction is counted although two options were tapped, and the reward is kept as
        // the string "2".
        assertEquals(1, report.getVideoInteractions());
        assertEquals("2", report.getVideoReward());
    }

    @Test
    public void jigsawIsSolvedBySwappingPiecesAndEndsTheGames() {
        AppHost.login("13800000001");
        GameFActivity games = games("12");
        // In lesson 12 the jigsaw is the second game, so one tap on next skips the first.
        click(shown(games).getView().findViewById(R.id.icon_next));
        Fragment jigsaw = shown(games);
        assertTrue(jigsaw instanceof GameTwoFragment);
        PuzzleLayout puzzle = jigsaw.getView().findViewById(R.id.id_PuzzleLayout);
        // The nine pieces form a three by three grid, and each piece's tag holds the index of the
        // position it belongs in.
        assertEquals(9, puzzle.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the jigsaw shows, its countdown reads 59.
        assertEquals("59", ((TextView) jigsaw.getView().findViewById(R.id.tv_game_time)).getText().toString());
        // Sorts the pieces by swaps: for each position i it finds the later piece tagged i and
        // taps both to swap them, and the inner loop stops once position i holds its piece. For
        // example, tags 2,0,1 become 0,2,1 at i=0 and 0,1,2 at i=1.
        for (int i = 0; i < 9; i++) {
            for (int j = i + 1; j < 9 && !Integer.valueOf(i).equals(puzzle.getChildAt(i).getTag()); j++) {
                if (Integer.valueOf(i).equals(puzzle.getChildAt(j).getTag())) {
                    puzzle.getChildAt(i).performClick();
                    puzzle.getChildAt(j).performClick();
                }
            }
        }
        // The solved check and the toast shown when the games end come after a delay; the screen
        // then finishes on its own, waited for up to 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("恭喜您，所有游戏通关了", ShadowToast.getTextOfLatestToast());
        AppHost.waitUntil(games::isFinishing, 3000);
    }

    @Test
    public void jigsawNotSolvedInTimeMovesOn() {
        AppHost.login("13800000001");
        GameFActivity games = games("11");
        // In lesson 11 the games run quiz, spot the difference, jigsaw, collage, so two taps on
        // next reach the jigsaw.
        click(shown(games).getView().findViewById(R.id.icon_next));
        click(shown(games).getView().findViewById(R.id.icon_next));
        assertTrue(shown(games) instanceof GameTwoFragment);
        // Sixty-one seconds runs the countdown out, which toasts that the level was not passed and
        // shows the collage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("当前关卡未通过，即将开始下一关", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(games) instanceof GameThreeFragment);
    }

    @Test
    public void collagePiecesAreDraggedOntoThePictureUntilTheTimeIsUp() {
        AppHost.login("13800000001");
        GameFActivity games = games("21");
        // Lesson 21 starts with another game, so one tap on next reaches the collage.
        click(shown(games).getView().findViewById(R.id.icon_next));
        Fragment collage = shown(games);
        assertTrue(collage instanceof GameThreeFragment);
        ViewGroup picture = collage.getView().findViewById(R.id.content);
        View material = collage.getView().findViewById(R.id.img_1_iv);
        // The long click arms the piece, and the touch sequence that follows drags it from the bar
        // onto the picture at 600,400.
        assertTrue(material.performLongClick());
        touch(material, MotionEvent.ACTION_DOWN, 10, 10);
        touch(material, MotionEvent.ACTION_MOVE, 600, 400);
        touch(material, MotionEvent.ACTION_UP, 600, 400);
        // The dropped piece becomes the picture's only child, and the drop is counted as a hit in
        // the tally kept for the activity.
        assertEquals(1, picture.getChildCount());
        assertTrue(VideoAnswerHelper.getVideoAnswer(games).getHits() > 0);

        TextView time = collage.getView().findViewById(R.id.tv_game_time);
        // Once the countdown shows 40, forty seconds of looper time run it out, and the games end
        // with the same toast as the solved jigsaw.
        AppHost.waitUntil(() -> "40".equals(time.getText().toString()), 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals("恭喜您，所有游戏通关了", ShadowToast.getTextOfLatestToast());
        AppHost.waitUntil(games::isFinishing, 3000);
    }

    @Test
    public void spotTheDifferenceMarksEachFoundOneAndGoesOnWhenAllAreFound() {
        AppHost.login("13800000001");
        GameFActivity games = games("11");
        click(shown(games).getView().findViewById(R.id.icon_next));
        Fragment spot = shown(games);
        assertTrue(spot instanceof GameFourFragment);
        // The five marks of the picture, one for each difference.
        int[] differences = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5};
        for (int id : differences) {
            ImageView mark = spot.getView().findViewById(id);
            // Each found difference turns its mark red, and the game stays on screen until all
            // five are found.
            click(mark);
            assertEquals(R.drawable.bg_red_l_r, shadowOf(mark.getDrawable()).getCreatedFromResId());
            assertTrue(shown(games) instanceof GameFourFragment);
        }
        // The answer count reaches five, one for each difference.
        assertEquals(5, VideoAnswerHelper.getVideoAnswer(games).getAnswer());
        // After the one-second delay, lesson 11 moves on to the jigsaw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(games) instanceof GameTwoFragment);
    }

    @Test
    public void jigsawAndCollageOpenInsideTheLessonVideoAtTheirNodes() throws Exception {
        AppHost.login("13800000052");
        // The lessons and the fragment each one should show are paired by index.
        String[] lessons = {"12", "21"};
        Class<?>[] expected = {GameTwoFragment.class, GameThreeFragment.class};
        for (int i = 0; i < lessons.length; i++) {
            PlayerActivity player = Lessons.player(lessons[i], R.id.iv_start_course);
            JzvdStdLockScreen video = player.findViewById(R.id.jzvd_player);
            // Dragging to 40 percent and playing on for 1.5 seconds reaches each lesson's game
            // node, and the game opens in the video_game container over the player.
            drag(video, 40);
            play(1.5);
            assertTrue(expected[i].isInstance(shown(player, R.id.video_game)));
            // Closing the game hides its container and sets the video playing again.
            click(player.findViewById(R.id.video_game).findViewById(R.id.icon_close));
            assertEquals(View.GONE, player.findViewById(R.id.video_game).getVisibility());
            assertEquals(Jzvd.STATE_PLAYING, video.state);
            // Closes the screens so the next iteration starts a fresh player.
            AppHost.closeAll();
        }
    }

    @Test
    public void aGameListThatCannotBeLoadedHidesItsLoadingDialog() {
        AppHost.login("13800000001");
        // The game-info request is made to fail before the screen asks for it.
        AppHost.server().failNext("/api/gameInfo/getGameInfo", 4);
        games("11");
        // The loading dialog stays up while the request is pending and is gone after
        // AppHost.advance moves the clock six seconds.
        assertTrue(AppHost.dialog().isShowing());
        AppHost.advance(6);
        assertFalse(AppHost.dialog().isShowing());
    }

    @Test
    public void aCollagePieceDroppedBackOnTheBarIsGoneAndEmptySlotsGiveNoPiece() {
        AppHost.login("13800000001");
        GameFActivity games = games("21");
        // Replaces the games with one hand-built collage node that carries three comma-separated
        // image paths, so later bar slots have no piece.
        games.setGameData(java.util.Collections.singletonList(new com.pelleza.huabanapp.model.entity.GameNodeBean("2102", "给长颈鹿画上花纹", "1",
                null, "/files/img/d1.png,/files/img/d2.png,/files/img/d3.png", null, null, "/files/audio/g2102.wav", "3", "/files/img/gamebg.png")));
        Fragment collage = shown(games);
        ViewGroup picture = collage.getView().findViewById(R.id.content);
        View first = collage.getView().findViewById(R.id.img_1_iv);
        // The first piece is lifted and let go where it started, on the bar; after 300 ms of
        // looper time it is not on the picture.
        assertTrue(first.performLongClick());
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_UP, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The second piece gets no long click first, so dragging it does not drop it on the
        // picture, and the picture stays empty.
        View second = collage.getView().findViewById(R.id.img_2_iv);
        touch(second, MotionEvent.ACTION_DOWN, 10, 10);
        touch(second, MotionEvent.ACTION_MOVE, 600, 400);
        touch(second, MotionEvent.ACTION_UP, 600, 400);
        assertEquals(0, picture.getChildCount());

        // The ninth slot has no image, so its long click is not handled.
        assertFalse(collage.getView().findViewById(R.id.img_9_iv).performLongClick());
    }

    // ---------------------------------------------------------------- helpers

    /** The game screen the lesson screen's game line opens. */
    private GameFActivity games(String videoId) {
        // The click on the game line only records an intent, which then starts the game activity.
        click(Lessons.lesson(videoId).findViewById(R.id.line_game));
        return start(GameFActivity.class, nextIntent(GameFActivity.class));
    }

    private static Fragment shown(GameFActivity games) {
        return shown(games, R.id.container);
    }

    /**
     * Idles first so that pending fragment transactions are committed; the lookup returns null if
     * the container holds nothing.
     */
    private static Fragment shown(FragmentActivity screen, int container) {
        AppHost.idle();
        return screen.getSupportFragmentManager().findFragmentById(container);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now; the last argument is the meta state.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain takes the event from a shared pool.
        event.recycle();
    }

    private CourseRespository repository() {
        return ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRepository(CourseRespository.class);
    }
}
