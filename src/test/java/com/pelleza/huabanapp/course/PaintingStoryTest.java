/*
 * Runs the drawing-story page under Robolectric. A photo is picked by answering the page's pick
 * intent with a file Uri, and a story is recorded by a long press and a raw release. The story is
 * played back against a media length given to the media player shadow and then sent as a work.
 * setUp grants the recording and storage permissions before any page starts. Upload rules are
 * checked through toasts and the art gallery repository. The last test checks that leaving while
 * recording lets a new page start its timer from zero.
 */
package com.pelleza.huabanapp.course;

import static com.pelleza.huabanapp.AppHost.click;
import static com.pelleza.huabanapp.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.AppScreens;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.activity.PaintingStoryActivity;
import com.pelleza.huabanapp.model.ArtGalleryRespository;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import me.jessyan.art.utils.ArtUtils;

/** Job 22: the drawing story: a photo of the drawing, a recorded story, played back, both uploaded as the student's work. */
@RunWith(RobolectricTestRunner.class)
public class PaintingStoryTest extends AppScreens {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any page starts, so recording does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void photoAndRecordedStoryArePlayedBackAndUploadedAsANewWork() throws Exception {
        AppHost.login("13800000061");
        PaintingStoryActivity story = story("11");
        pickPhoto(story);
        // Once a photo is chosen, the cover shows and the upload button hides.
        assertEquals(View.VISIBLE, story.findViewById(R.id.iv_works_cover).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.rl_upload).getVisibility());

        View record = story.findViewById(R.id.iv_start_recording);
        // A long press starts recording, and after idling the wave view shows.
        assertTrue(record.performLongClick());
        AppHost.idle();
        assertEquals(View.VISIBLE, story.findViewById(R.id.wave_view).getVisibility());
        TextView duration = story.findViewById(R.id.tv_card_record_duration);
        // settle lets the timer show zero first; then both the clock and the looper move two
        // seconds so the display reaches 00:00:02.
        AppHost.settle();
        assertEquals("00:00:00", duration.getText().toString());
        AppHost.advance(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:02", duration.getText().toString());
        // The release is sent as a raw ACTION_UP at 0,0, which ends the recording and shows the
        // voice bubble and the send button.
        MotionEvent up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
        record.dispatchTouchEvent(up);
        AppHost.idle();
        assertEquals(View.VISIBLE, story.findViewById(R.id.rl_voice).getVisibility());
        assertEquals(View.VISIBLE, story.findViewById(R.id.iv_send).getVisibility());
        // The recording is checked only through the size of its file.
        assertTrue(new File(FileUtils.getFilePath()).length() > 44);

        // The media player shadow is told the recording lasts 3000 ms, so playback can complete
        // under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileUtils.getFilePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Tapping the bubble starts playback and the singer animation; four seconds of looper time
        // pass the 3000 ms length, and the animation stops at completion.
        click(story.findViewById(R.id.rl_voice));
        AnimationDrawable playing = (AnimationDrawable) story.findViewById(R.id.iea_ll_singer).getBackground();
        assertTrue(playing.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(playing.isRunning());

        // Sending finishes the page; the first work listed for the user then has an uploaded image
        // path and an audio field.
        click(story.findViewById(R.id.iv_send));
        assertTrue(story.isFinishing());
        ArtGalleryBean work = ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRepository(ArtGalleryRespository.class)
                .getWorksByUserId(0).blockingFirst().getData().getRows().get(0);
        assertTrue(work.getWorksImage().startsWith("/files/upload/"));
        assertNotNull(work.getWorksAudio());
    }

    @Test
    public void uploadNeedsAPhotoAndOnlyOneWorkPerLesson() throws Exception {
        AppHost.login("13800000001");
        PaintingStoryActivity story = story("11");
        assertEquals("豆豆", ((TextView) story.findViewById(R.id.tv_name)).getText().toString());
        // Sending without a photo is refused with a toast.
        click(story.findViewById(R.id.iv_send));
        assertEquals("请选择作品", ShadowToast.getTextOfLatestToast());
        pickPhoto(story);
        // With a photo chosen, this account is refused because only one work per lesson may be
        // uploaded, and the page stays open.
        click(story.findViewById(R.id.iv_send));
        assertEquals("仅能上传一次作品", ShadowToast.getTextOfLatestToast());
        assertFalse(story.isFinishing());
    }

    @Test
    public void closingThePageWhileRecordingStopsTheRecordingSoTheNextPageRecordsAgain() {
        AppHost.login("13800000062");
        PaintingStoryActivity story = story("11");
        // Recording starts, and the page is left and closed while recording. Two seconds later a
        // new page must record again from 00:00:00.
        assertTrue(story.findViewById(R.id.iv_start_recording).performLongClick());
        AppHost.settle();
        story.onBackPressed();
        AppHost.closeAll();
        AppHost.advance(2);
        PaintingStoryActivity again = story("11");
        assertTrue(again.findViewById(R.id.iv_start_recording).performLongClick());
        AppHost.settle();
        assertEquals("00:00:00", ((TextView) again.findViewById(R.id.tv_card_record_duration)).getText().toString());
    }

    /** The story page as the lesson screen and the end of the lesson video open it. */
    private PaintingStoryActivity story(String videoId) {
        // Only the videoId extra is passed.
        return start(PaintingStoryActivity.class, new Intent(app, PaintingStoryActivity.class).putExtra("videoId", videoId));
    }

    /** Picks a photo of the drawing from the gallery Android opens. */
    private void pickPhoto(PaintingStoryActivity story) throws Exception {
        // The photo is fetched from the test server into external files, so a file Uri can point
        // at it.
        File photo = new File(app.getExternalFilesDir(null), "drawing.png");
        try (InputStream in = new URL(AppHost.server().baseUrl() + "files/img/drawing.png").openStream()) {
            Files.copy(in, photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // Tapping upload starts a pick intent for a result; the test checks its action and answers
        // it with RESULT_OK and the photo Uri.
        click(story.findViewById(R.id.rl_upload));
        ShadowActivity.IntentForResult pick = shadowOf(story).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(story).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.idle();
    }
}
