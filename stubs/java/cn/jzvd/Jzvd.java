// Stand-in for JiaoZiVideoPlayer 7.x (cn.jzvd:jiaozivideoplayer) as this app's modified fork had it:
// Jzvd, the player view (state machine, decoder callbacks, progress, fullscreen), with the fork's
// addState, setSeekToInAdvance, seek-bar listener and 5-argument startFullscreenDirectly.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Jzvd player view with its playback state machine, decoder callbacks, progress display and
 * fullscreen moves; this stub uses a Handler on the main looper for its 300 ms progress updates,
 * where the library schedules a java.util.Timer task.
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGING_URL = 2;
    public static final int STATE_PREPARING_PLAYING = 3;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    /** Fork: {@link #addState} value asking the next {@link #onStatePlaying()} to apply the pending seek. */
    private static final int ADD_STATE_SEEK = 9;
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final long PROGRESS_INTERVAL = 300;

    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /** The player that was started last (the one the static helpers act on). */
    public static Jzvd CURRENT_JZVD;
    private static boolean pausedByActivity;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    /** Fork: an extra state the app sets (9: re-apply {@link #seekToInAdvance} on the next play). */
    public int addState;
    public JZDataSource jzDataSource;
    public Class mediaInterfaceClass = JZMediaSystem.class;
    public JZMediaInterface mediaInterface;
    /** Position (ms) to jump to when playback starts. */
    public long seekToInAdvance;
    public boolean preloading;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public ViewGroup textureViewContainer;
    public JZTextureView textureView;

    protected JzSeekBarProListener jzSeekBarProListener;
    protected boolean touchingProgressBar;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    // where the view sat before gotoScreenFullscreen()
    private ViewGroup blockParent;
    private View blockPlaceholder;
    private int blockIndex;
    private ViewGroup.LayoutParams blockLayoutParams;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                onProgress(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
                mainHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout inflated into this view by {@link #init(Context)}; 0 for none. */
    public abstract int getLayoutId();

    public void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        startButton = findByName("start", ImageView.class);
        fullscreenButton = findByName("fullscreen", ImageView.class);
        progressBar = findByName("bottom_seek_progress", SeekBar.class);
        currentTimeTextView = findByName("current", TextView.class);
        totalTimeTextView = findByName("total", TextView.class);
        topContainer = findByName("layout_top", ViewGroup.class);
        bottomContainer = findByName("layout_bottom", ViewGroup.class);
        textureViewContainer = findByName("surface_container", ViewGroup.class);
        if (textureViewContainer == null) {
            textureViewContainer = new FrameLayout(context);
            addView(textureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        listenTo(startButton);
        listenTo(fullscreenButton);
        listenTo(textureViewContainer);
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
        }
    }

    /** A view of this player's layout, looked up by its id name; null when absent or of another type. */
    protected <T extends View> T findByName(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        return type.isInstance(view) ? type.cast(view) : null;
    }

    protected void listenTo(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    public void setUp(String url, String title, int screen, Class mediaInterfaceClass) {
        setUp(new JZDataSource(url, title), screen, mediaInterfaceClass);
    }

    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        this.jzDataSource = jzDataSource;
        this.mediaInterfaceClass = mediaInterfaceClass != null ? mediaInterfaceClass : JZMediaSystem.class;
        if (screen == SCREEN_FULLSCREEN) {
            setScreenFullscreen();
        } else {
            setScreenNormal();
        }
        onStateNormal();
    }

    /** Fork: the position (ms) playback jumps to when it (re)starts. */
    public void setSeekToInAdvance(long seekToInAdvance) {
        this.seekToInAdvance = seekToInAdvance;
    }

    /** Fork: told where the user drags the seek bar to. */
    public void setJzSeekBarProListener(JzSeekBarProListener listener) {
        this.jzSeekBarProListener = listener;
    }

    /**
     * Unlike the library's startVideo, this stub never requests audio focus from the AudioManager,
     * so other apps' audio is not asked to pause when playback starts here.
     */
    public void startVideo() {
        setCurrentJzvd(this);
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        try {
            mediaInterface = (JZMediaInterface) mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + mediaInterfaceClass.getName() + "(Jzvd)", e);
        }
        addTextureView();
        keepScreenOn(true);
        onStatePreparing();
        mediaInterface.prepare();
    }

    /** Prepares without starting; {@link #startVideoAfterPreloading()} starts it. */
    public void startPreloading() {
        preloading = true;
        startVideo();
    }

    public void startVideoAfterPreloading() {
        preloading = false;
        if (state == STATE_PREPARED) {
            mediaInterface.start();
            onStatePlaying();
        } else if (state != STATE_PREPARING && state != STATE_PREPARING_PLAYING) {
            startVideo();
        }
        // still preparing: onPrepared() starts it now that preloading is off
    }

    public void addTextureView() {
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
        }
        textureView = new JZTextureView(getContext());
        textureView.setSurfaceTextureListener(mediaInterface);
        ViewGroup.LayoutParams params;
        if (textureViewContainer instanceof FrameLayout) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        } else {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        textureViewContainer.addView(textureView, 0, params);
    }

    // ---- decoder callbacks (main thread) ----

    public void onPrepared() {
        state = STATE_PREPARED;
        if (!preloading) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    public void onInfo(int what, int extra) {
        if (what == MEDIA_INFO_VIDEO_RENDERING_START
                && (state == STATE_PREPARED || state == STATE_PREPARING_PLAYING) && !preloading) {
            onStatePlaying();
        }
    }

    public void onError(int what, int extra) {
        // 38 / -38 / -19: a call in the wrong player state, not a broken source
        if (what == 38 || what == -38 || extra == 38 || extra == -38 || extra == -19) {
            return;
        }
        onStateError();
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        keepScreenOn(false);
    }

    public void onAutoCompletion() {
        onStateAutoComplete();
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        keepScreenOn(false);
        if (jzDataSource != null) {
            JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
        }
    }

    public void onSeekComplete() {
    }

    /**
     * Sets the secondary progress even when the value is 0; the library skips a zero buffer
     * update, so here a 0 callback clears the buffered bar.
     */
    public void setBufferProgress(int bufferProgress) {
        if (progressBar != null) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        if (textureView != null) {
            textureView.setVideoSize(width, height);
        }
    }

    // ---- states ----

    public void onStateNormal() {
        state = STATE_NORMAL;
        cancelProgressTimer();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        resetProgressAndTime();
    }

    public void onStatePlaying() {
        if (addState == ADD_STATE_SEEK && (state == STATE_AUTO_COMPLETE || state == STATE_ERROR)) {
            // the player is gone: play again from the pending position
            addState = 0;
            startVideo();
            return;
        }
        if (state == STATE_PREPARED || addState == ADD_STATE_SEEK) {
            long position = seekToInAdvance;
            if (position == 0 && state == STATE_PREPARED && jzDataSource != null) {
                position = JZUtils.getSavedProgress(getContext(), jzDataSource.getCurrentUrl());
            }
            if (position > 0 && mediaInterface != null) {
                mediaInterface.seekTo(position);
            }
            seekToInAdvance = 0;
            addState = 0;
        }
        state = STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        cancelProgressTimer();
    }

    public void onStateError() {
        state = STATE_ERROR;
        cancelProgressTimer();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        if (progressBar != null) {
            progressBar.setProgress(progressBar.getMax());
        }
        if (currentTimeTextView != null && totalTimeTextView != null) {
            currentTimeTextView.setText(totalTimeTextView.getText());
        }
    }

    // ---- progress ----

    public void startProgressTimer() {
        cancelProgressTimer();
        mainHandler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    public void cancelProgressTimer() {
        mainHandler.removeCallbacks(progressTask);
    }

    /** Called every {@value #PROGRESS_INTERVAL} ms while playing; progress is in percent. */
    public void onProgress(int progress, long position, long duration) {
        if (!touchingProgressBar && progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(JZUtils.stringForTime(position));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(JZUtils.stringForTime(duration));
        }
    }

    public void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(JZUtils.stringForTime(0));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(JZUtils.stringForTime(0));
        }
    }

    public long getCurrentPositionWhenPlaying() {
        if ((state == STATE_PLAYING || state == STATE_PAUSE) && mediaInterface != null) {
            try {
                return mediaInterface.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public long getDuration() {
        if (mediaInterface == null) {
            return 0;
        }
        try {
            return mediaInterface.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** Stops playback, remembering where it was, and returns to the normal state. */
    public void reset() {
        // Unlike the library's reset, this stub abandons no audio focus, which matches its
        // startVideo requesting none.
        if ((state == STATE_PLAYING || state == STATE_PAUSE) && jzDataSource != null) {
            JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), getCurrentPositionWhenPlaying());
        }
        cancelProgressTimer();
        onStateNormal();
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
        }
        keepScreenOn(false);
        if (mediaInterface != null) {
            mediaInterface.release();
        }
    }

    // ---- clicks and seek bar ----

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            clickStart();
        } else if (v == fullscreenButton) {
            if (state == STATE_AUTO_COMPLETE) {
                return;
            }
            if (screen == SCREEN_FULLSCREEN) {
                backPress();
            } else {
                gotoScreenFullscreen();
            }
        }
    }

    protected void clickStart() {
        // With no data source or url this stub returns silently; the library shows a short "no
        // url" Toast before returning.
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            return;
        }
        if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE || state == STATE_ERROR) {
            startVideo();
        } else if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && currentTimeTextView != null && seekBar.getMax() > 0) {
            currentTimeTextView.setText(JZUtils.stringForTime(progress * getDuration() / seekBar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = true;
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        if ((state != STATE_PLAYING && state != STATE_PAUSE) || seekBar.getMax() <= 0) {
            return;
        }
        long time = seekBar.getProgress() * getDuration() / seekBar.getMax();
        mediaInterface.seekTo(time);
        if (jzSeekBarProListener != null) {
            jzSeekBarProListener.seekTo(time);
        }
        if (state == STATE_PLAYING) {
            startProgressTimer();
        }
    }

    // ---- screens ----

    public void setScreenNormal() {
        screen = SCREEN_NORMAL;
    }

    public void setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
    }

    /** Moves this view over the whole window (a blank view keeps its place) and turns to landscape. */
    public void gotoScreenFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null || blockParent != null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        blockParent = (ViewGroup) getParent();
        blockIndex = blockParent.indexOfChild(this);
        blockLayoutParams = getLayoutParams();
        blockParent.removeView(this);
        // A blank View holds the old place; the library puts a cloned player there instead, so
        // here the spot shows nothing while fullscreen.
        blockPlaceholder = new View(getContext());
        blockParent.addView(blockPlaceholder, blockIndex, blockLayoutParams);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setScreenFullscreen();
        JZUtils.hideStatusBar(activity);
        JZUtils.setRequestedOrientation(activity, FULLSCREEN_ORIENTATION);
    }

    /** Puts the view back where {@link #gotoScreenFullscreen()} took it from. */
    public void gotoScreenNormal() {
        if (blockParent == null) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        blockParent.removeView(blockPlaceholder);
        blockParent.addView(this, blockIndex, blockLayoutParams);
        blockParent = null;
        blockPlaceholder = null;
        setScreenNormal();
        JZUtils.showStatusBar(getContext());
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
    }

    /** Ends a player that was started fullscreen directly: stops it and takes it off the window. */
    public void clearFloatScreen() {
        JZUtils.showStatusBar(getContext());
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        reset();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
    }

    private void keepScreenOn(boolean on) {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // ---- static helpers ----

    public static void setCurrentJzvd(Jzvd jzvd) {
        if (CURRENT_JZVD != null && CURRENT_JZVD != jzvd) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = jzvd;
    }

    /** Leaves fullscreen if the current player is in it; true when the back press was used up. */
    public static boolean backPress() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd == null) {
            return false;
        }
        if (jzvd.blockParent != null) {
            jzvd.gotoScreenNormal();
            return true;
        }
        if (jzvd.screen != SCREEN_NORMAL) {
            jzvd.clearFloatScreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
        pausedByActivity = false;
    }

    /** Pauses the current player when its screen goes to the background. */
    public static void goOnPlayOnPause() {
        Jzvd jzvd = CURRENT_JZVD;
        // The stub pauses only a player that is playing; the library's goOnPlayOnPause releases
        // all videos when the player is in the normal, auto-complete or error state, and pauses it
        // in the remaining states.
        if (jzvd != null && jzvd.state == STATE_PLAYING) {
            jzvd.mediaInterface.pause();
            jzvd.onStatePause();
            pausedByActivity = true;
        }
    }

    /** Plays on what {@link #goOnPlayOnPause()} paused. */
    public static void goOnPlayOnResume() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd != null && jzvd.state == STATE_PAUSE && pausedByActivity) {
            jzvd.mediaInterface.start();
            jzvd.onStatePlaying();
        }
        pausedByActivity = false;
    }

    /**
     * Fork: builds a player of class {@code jzvdClass} (constructor taking a Context) over the whole
     * window of {@code context}'s activity and starts {@code url} in it with the given decoder.
     */
    public static void startFullscreenDirectly(Context context, Class jzvdClass, String url, String title,
                                               Class mediaInterfaceClass) {
        Activity activity = JZUtils.scanForActivity(context);
        if (activity == null) {
            return;
        }
        JZUtils.hideStatusBar(activity);
        JZUtils.setRequestedOrientation(activity, FULLSCREEN_ORIENTATION);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof Jzvd && ((Jzvd) child).blockParent == null) {
                ((Jzvd) child).clearFloatScreen();
            }
        }
        Jzvd jzvd;
        try {
            jzvd = (Jzvd) jzvdClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + jzvdClass.getName() + "(Context)", e);
        }
        decor.addView(jzvd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        jzvd.setUp(new JZDataSource(url, title), SCREEN_FULLSCREEN, mediaInterfaceClass);
        jzvd.startVideo();
    }
}
