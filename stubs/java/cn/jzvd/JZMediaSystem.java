// Stand-in for JiaoZiVideoPlayer 7.x (cn.jzvd) as this app's modified fork had it: JZMediaSystem,
// the default decoder, playing through android.media.MediaPlayer on the main thread.
package cn.jzvd;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import java.io.IOException;

/**
 * Unlike JiaoZiVideoPlayer's JZMediaSystem, which sets the MediaPlayer up on its own HandlerThread
 * and posts each callback to the Jzvd through the handler, this stub calls MediaPlayer and the
 * Jzvd directly on the calling thread.
 */
public class JZMediaSystem extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public MediaPlayer mediaPlayer;
    private Surface surface;

    public JZMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        releasePlayer();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(jzvd.jzDataSource.looping);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setScreenOnWhilePlaying(true);
        player.setOnSeekCompleteListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            String url = String.valueOf(jzvd.jzDataSource.getCurrentUrl());
            if (jzvd.jzDataSource.headerMap.isEmpty()) {
                player.setDataSource(url);
            } else {
                player.setDataSource(url, jzvd.jzDataSource.headerMap);
            }
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // an unreadable source is reported like a failed preparation
            handler.post(() -> {
                if (mediaPlayer == player) {
                    jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        releasePlayer();
        SAVED_SURFACE = null;
    }

    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == mediaPlayer) {
            jzvd.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer) {
            jzvd.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mp == mediaPlayer) {
            jzvd.setBufferProgress(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mp == mediaPlayer) {
            jzvd.onSeekComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer) {
            jzvd.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer) {
            jzvd.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp == mediaPlayer) {
            jzvd.onVideoSizeChanged(width, height);
        }
    }
}
