// Stand-in for JiaoZiVideoPlayer 7.x (cn.jzvd) as this app's modified fork had it: JZMediaInterface,
// the decoder a Jzvd drives (JZMediaSystem by default; the app plugs in its own subclass by class).
package cn.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

/**
 * A subclass needs a public constructor taking the {@link Jzvd}. Jzvd calls {@link #prepare()}
 * from {@link Jzvd#startVideo()} (it does not wait for a surface: there may never be one, e.g.
 * without hardware rendering), and hands the picture surface over through {@link #setSurface}
 * once its TextureView has one. The decoder reports back on the main thread through
 * {@code jzvd.onPrepared()}, {@code onAutoCompletion()}, {@code onError(what, extra)},
 * {@code onInfo(what, extra)}, {@code onVideoSizeChanged(w, h)}, {@code setBufferProgress(percent)}
 * and {@code onSeekComplete()}.
 */
public abstract class JZMediaInterface implements TextureView.SurfaceTextureListener {

    /** The SurfaceTexture the current player draws into, kept while its TextureView moves. */
    public static SurfaceTexture SAVED_SURFACE;

    /** Optional worker thread for a decoder that wants one (the main thread otherwise). */
    public HandlerThread mMediaHandlerThread;
    public Handler mMediaHandler;
    /** Main-thread handler for reporting back to the Jzvd. */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            setSurface(new Surface(surface));
        } else if (SAVED_SURFACE != surface && jzvd.textureView != null) {
            // the view was moved (e.g. into fullscreen): keep drawing into the player's surface
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // keep SAVED_SURFACE alive for the next TextureView; it is dropped on release()
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
