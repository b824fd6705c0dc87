// Stand-in for ijkplayer 0.8.x (tv.danmaku.ijk.media:ijkplayer-java): IjkMediaPlayer without its
// FFmpeg decoder, handing on to android.media.MediaPlayer. As with ijkplayer, a source that cannot
// be opened is reported through OnErrorListener when preparing, the player option
// "start-on-prepared" (default 1) starts playback once prepared, and calls in the wrong state are
// ignored instead of throwing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int SDL_FCC_YV12 = 0x32315659;
    public static final int SDL_FCC_RV16 = 0x36315652;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private final MediaPlayer player = new MediaPlayer();
    /** Events go to the thread that built the player (as MediaPlayer's do). */
    private final Handler eventHandler;
    private final Map<String, String> options = new HashMap<>();
    private Exception dataSourceError;
    private boolean prepared;
    private boolean released;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTimedTextListener onTimedTextListener;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (!"0".equals(options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared"))) {
                player.start();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        });
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) {
                // The sample aspect ratio arguments are fixed at 1 and 1 because MediaPlayer's
                // callback gives only width and height. ijkplayer passes the stream's own values.
                onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
            }
        });
        // false makes MediaPlayer report completion next, as ijkplayer does
        player.setOnErrorListener((mp, what, extra) ->
                onErrorListener != null && onErrorListener.onError(this, what, extra));
        player.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(this, what, extra));
        player.setOnTimedTextListener((mp, text) -> {
            if (onTimedTextListener != null) {
                onTimedTextListener.onTimedText(this,
                        text != null ? new IjkTimedText(text.getBounds(), text.getText()) : null);
            }
        });
    }

    /** ijkplayer's FFmpeg options; only the player's "start-on-prepared" has an effect here. */
    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, String.valueOf(value));
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        try {
            player.setDataSource(path);
        } catch (IOException | IllegalArgumentException e) {
            dataSourceError = e;
        }
    }

    public void setDataSource(String path, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        try {
            player.setDataSource(path, headers);
        } catch (IOException | IllegalArgumentException e) {
            dataSourceError = e;
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        try {
            player.setDataSource(context, uri, headers);
        } catch (IOException | IllegalArgumentException e) {
            dataSourceError = e;
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (dataSourceError == null) {
            player.prepareAsync();
            return;
        }
        eventHandler.post(() -> {
            if (released) {
                return;
            }
            boolean handled = onErrorListener != null
                    && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            if (!handled && onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
    }

    @Override
    public void start() throws IllegalStateException {
        try {
            player.start();
        } catch (IllegalStateException ignored) {
            // not prepared yet, or already stopped
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // nothing to stop
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        try {
            player.pause();
        } catch (IllegalStateException ignored) {
            // nothing to pause
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    @Override
    public int getVideoSarNum() {
        // Always 1 here, as is getVideoSarDen below, so pixels are treated as square. ijkplayer
        // reports the decoded stream's sample aspect ratio.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public boolean isPlaying() {
        try {
            return prepared && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        try {
            // MediaPlayer.seekTo takes an int, so the long is narrowed: a position past
            // Integer.MAX_VALUE ms (about 24.8 days) wraps. ijkplayer's seekTo passes the long to
            // its native player unchanged.
            player.seekTo((int) msec);
        } catch (IllegalStateException ignored) {
            // not seekable in this state
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            return prepared ? player.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return prepared ? player.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void release() {
        released = true;
        prepared = false;
        eventHandler.removeCallbacksAndMessages(null);
        player.release();
    }

    @Override
    public void reset() {
        prepared = false;
        dataSourceError = null;
        eventHandler.removeCallbacksAndMessages(null);
        player.reset();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    /** Playback speed (1.0 = normal); takes effect once prepared. */
    public void setSpeed(float speed) {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException ignored) {
            // not prepared, or a speed the platform refuses
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        player.setAudioStreamType(streamtype);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return player.isLooping();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        onTimedTextListener = listener;
    }
}
