// Stand-in for JiaoZiVideoPlayer 7.x (cn.jzvd) as this app's modified fork had it: JzvdStd, the
// standard player UI. Its views come from the layout of getLayoutId() and are found by id name
// (start, fullscreen, bottom_seek_progress, current, total, layout_top, layout_bottom,
// surface_container, back, title, poster or thumb, loading, bottom_progress, battery_time_layout,
// retry_layout, retry_btn, replay_text); each is optional.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Unlike the library's JzvdStd, whose views all come from its own bundled layout, this stub skips
 * any view the app's layout lacks, so most view fields here may be null. Only posterImageView,
 * bottomProgressBar and batteryTimeLayout are made here when absent, and the last two are never
 * added to any view, so they never show.
 */
public class JzvdStd extends Jzvd {

    private static final long DISMISS_CONTROL_DELAY = 2500;

    public ImageView backButton;
    public TextView titleTextView;
    public ImageView posterImageView;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public LinearLayout batteryTimeLayout;
    public View mRetryLayout;
    public View mRetryBtn;
    public TextView replayTextView;
    // the "back" view, whatever its type (backButton is set when it is an ImageView)
    private View backView;

    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                changeUiToPlayingClear();
            }
        }
    };

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app's "jz_layout_std" layout when it has one; subclasses return their own. */
    @Override
    public int getLayoutId() {
        // getIdentifier gives 0 when the app has no layout of that name, whereas the library
        // returns the id of the layout it ships itself.
        return getResources().getIdentifier("jz_layout_std", "layout", getContext().getPackageName());
    }

    // Note: init runs from Jzvd's constructor, before this class's field initializers; the view
    // fields therefore have none.
    @Override
    public void init(Context context) {
        super.init(context);
        backView = findByName("back", View.class);
        backButton = backView instanceof ImageView ? (ImageView) backView : null;
        titleTextView = findByName("title", TextView.class);
        posterImageView = findByName("poster", ImageView.class);
        if (posterImageView == null) {
            posterImageView = findByName("thumb", ImageView.class);
        }
        if (posterImageView == null) {
            // above the picture, below the controls
            posterImageView = new ImageView(context);
            posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            textureViewContainer.addView(posterImageView,
                    new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadingProgressBar = findByName("loading", ProgressBar.class);
        bottomProgressBar = findByName("bottom_progress", ProgressBar.class);
        if (bottomProgressBar == null) {
            bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        }
        batteryTimeLayout = findByName("battery_time_layout", LinearLayout.class);
        if (batteryTimeLayout == null) {
            batteryTimeLayout = new LinearLayout(context);
        }
        mRetryLayout = findByName("retry_layout", View.class);
        mRetryBtn = findByName("retry_btn", View.class);
        replayTextView = findByName("replay_text", TextView.class);
        listenTo(backView);
        listenTo(posterImageView);
        listenTo(mRetryBtn);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        if (titleTextView != null) {
            titleTextView.setText(jzDataSource.title);
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        if (backView != null) {
            backView.setVisibility(GONE);
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        if (backView != null) {
            backView.setVisibility(VISIBLE);
        }
    }

    // ---- states drive the UI ----

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingClear();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        cancelDismissControlViewTimer();
        changeUiToPauseShow();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        cancelDismissControlViewTimer();
        bottomProgressBar.setProgress(bottomProgressBar.getMax());
        changeUiToComplete();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (!touchingProgressBar) {
            bottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    // ---- clicks ----

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == posterImageView) {
            if (state == STATE_NORMAL) {
                clickStart();
            }
        } else if (v == textureViewContainer) {
            onClickUiToggle();
        } else if (v == backView) {
            backPress();
        } else if (v == mRetryBtn) {
            startVideo();
        }
    }

    /** A tap on the picture shows or hides the controls. */
    public void onClickUiToggle() {
        boolean shown = bottomContainer != null && bottomContainer.getVisibility() == VISIBLE;
        if (state == STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
                startDismissControlViewTimer();
            }
        } else if (state == STATE_PAUSE) {
            if (shown) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mainHandler.postDelayed(dismissControlTask, DISMISS_CONTROL_DELAY);
    }

    public void cancelDismissControlViewTimer() {
        mainHandler.removeCallbacks(dismissControlTask);
    }

    // ---- UI per state ----

    public void changeUiToNormal() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPreparing() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPauseClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToComplete() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToError() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        show(topContainer, topCon);
        show(bottomContainer, bottomCon);
        show(startButton, startBtn);
        show(loadingProgressBar, loadingPro);
        show(posterImageView, posterImg);
        show(bottomProgressBar, bottomPro);
        show(mRetryLayout, retryLayout);
    }

    /** Play, pause or replay icon on the start button (framework icons: the stand-in has no resources). */
    public void updateStartImage() {
        if (replayTextView != null) {
            replayTextView.setVisibility(state == STATE_AUTO_COMPLETE ? VISIBLE : GONE);
        }
        if (startButton == null) {
            return;
        }
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(android.R.drawable.ic_menu_rotate);
        } else {
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    private static void show(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
