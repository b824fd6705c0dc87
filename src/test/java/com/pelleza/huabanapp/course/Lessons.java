package com.pelleza.huabanapp.course;

import static com.pelleza.huabanapp.AppHost.click;
import static com.pelleza.huabanapp.AppHost.nextIntent;
import static com.pelleza.huabanapp.AppHost.start;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelleza.huabanapp.AppHost;
import com.pelleza.huabanapp.course.ui.activity.CourseDetailActivity;
import com.pelleza.huabanapp.course.ui.activity.PlayerActivity;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.StorageUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import me.jessyan.art.utils.ArtUtils;

/** The lessons of the logged-in student's plan, their videos downloaded, and their video screen as the lesson screen opens it. */
final class Lessons {
    private Lessons() {
    }

    /** The lesson screen of the plan's lesson with this id, as the lesson list opens it. */
    static CourseDetailActivity lesson(String videoId) {
        Application app = RuntimeEnvironment.getApplication();
        for (LsnDetailSubsectionDean l : ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRepository(CourseRespository.class)
                .getClassPlan2(GsonUtil.getUserInfoId(app)).blockingFirst().getData().getVedioList()) {
            if (l.getId().equals(videoId)) {
                return start(CourseDetailActivity.class, new Intent(app, CourseDetailActivity.class).putExtra("lsnDetail", l)
                        .putExtra("teacherName", l.getTeacherName()).putExtra("teacherImg", l.getTeacherImg()));
            }
        }
        throw new AssertionError("no lesson " + videoId + " in the plan");
    }

    /** The same, the lesson's video already downloaded from the server (and known to the media player). */
    static CourseDetailActivity downloaded(String videoId) throws Exception {
        File video = new File(StorageUtils.getIndividualCacheDirectory(RuntimeEnvironment.getApplication()), videoId + ".wav");
        try (InputStream in = new URL(AppHost.server().baseUrl() + "files/video/" + videoId + ".wav").openStream()) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        return lesson(videoId);
    }

    /** The video screen the lesson screen opens from this step, the permissions it asks for granted. */
    static PlayerActivity player(String videoId, int step) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(downloaded(videoId).findViewById(step));
        return start(PlayerActivity.class, nextIntent(PlayerActivity.class));
    }

    /** Lets the video play on for this long, the screen's node timer (every 200 ms of real time) checking along. */
    static void play(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(250);
            AppHost.idle();
        }
    }

    /** Drags the seek bar to this percent of the video and lets go. */
    static void drag(com.pelleza.huabanapp.widget.jzvd.JzvdStdLockScreen video, int percent) {
        video.onStartTrackingTouch(video.progressBar);
        video.progressBar.setProgress(percent);
        video.onStopTrackingTouch(video.progressBar);
        AppHost.idle();
    }
}
