/*
 * Wraps the JzvdStd video player with its own layout, a play/pause toggle and a small
 * camera-preview card for Tencent live push. init binds the extra views and sends back, video-back
 * and video-next taps to a JzVideoListener, which also hears about completion through
 * updateStartImage. The changeUi overrides set control visibility for each screen mode and hide
 * the pause overlay in several states; onPause(int) is what shows it. onPause() toggles playback
 * based on state and addState. startCameraPreview creates the pusher and must run before
 * stopCameraPreview, while onVideoSizeChanged sizes and places the camera card relative to the
 * video texture.
 */
package com.pelleza.huabanapp.widget.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import cn.jzvd.JzvdStd;
import cn.jzvd.JZUtils;

import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pelleza.huabanapp.R;

import me.jessyan.art.utils.ArtUtils;

// 跟播放方法有关的类
public class JzvdStdLockScreen extends JzvdStd {
    /**
     * Created on the first startCameraPreview and reused after that; null until then.
     */
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mTXLivePushConfig;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Card that holds the camera preview; setPushVisibility sets its visibility and
     * onVideoSizeChanged sets its size and margin.
     */
    private CardView mCardviewPushTxCloudView;
    /**
     * Optional; every callback site checks it for null, so with no listener set the taps and
     * completion report nothing.
     */
    private JzVideoListener jzVideoListener;
    private LinearLayout mVideoPause;
    /**
     * Kept for the pusher, the dp conversion and the activity lookup in startCameraPreview.
     */
    private Context mContext;
    private ImageView mVideoBack;
    private ImageView mVideoNext;

    /**
     * 视频的状态
     **/
    public int getState() {
        // Exposes the inherited player state so callers can compare it with the JzvdStd STATE_
        // constants.
        return state;
    }

    public JzvdStdLockScreen(Context context) {
        super(context);
        mContext = context;
    }

    public JzvdStdLockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lock_screen_jz_layout_std;
    }

    @Override
    public void init(Context context) {
        // super.init must run first because it inflates the layout from getLayoutId; the lookups
        // below depend on those views existing.
        super.init(context);
        mCardviewPushTxCloudView = findViewById(R.id.cardview_push_tx_cloud_view);
        mTXCloudVideoView = findViewById(R.id.pusher_tx_cloud_view);
        mVideoPause = findViewById(R.id.video_pause);
        mVideoBack = findViewById(R.id.video_back);
        mVideoNext = findViewById(R.id.video_next);
        // Registering this view as the listener sends these taps into onClick.
        mVideoBack.setOnClickListener(this);
        mVideoNext.setOnClickListener(this);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startCon, int loadingCon, int posterCon, int retryCon, int replayCon) {
        super.setAllControlsVisiblity(topCon, bottomCon, startCon, loadingCon, posterCon, retryCon, replayCon);
        timber.log.Timber.tag("JZVD").d("loadingPro   " + loadingCon);
    }

    @Override
    public void updateStartImage() {
        // The base refresh runs first; if playback ended on its own, the listener is then told, so
        // onComplete fires on each refresh made in the auto-complete state.
        super.updateStartImage();
        // 播放完成
        if (state == STATE_AUTO_COMPLETE) {
            if (jzVideoListener != null) {
                jzVideoListener.onComplete();
            }
        }
    }

    @Override
    public void changeUiToPreparing() {
        // Replaces the base preparing UI instead of extending it, and other screen modes are left
        // unchanged. Arguments run top, bottom, start, loading, poster, retry, replay, so only the
        // top bar, loading indicator and poster show.
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            batteryTimeLayout.setVisibility(GONE);
            //准备播放
            setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
            mVideoPause.setVisibility(GONE);
            updateStartImage();
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // In fullscreen, the thin bottom progress bar and the pause overlay are hidden after the
        // base class has shown its controls.
        if (screen == SCREEN_FULLSCREEN) {
            bottomProgressBar.setVisibility(GONE);
            mVideoPause.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (screen == SCREEN_FULLSCREEN) {
            bottomProgressBar.setVisibility(GONE);
            mVideoPause.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToPauseShow() {
        // Shows the top, bottom and start controls in normal and fullscreen; other screen modes
        // are left untouched.
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPauseClear() {
        switch (screen) {
            case SCREEN_NORMAL:
                // Only the retry slot stays visible.
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                mVideoPause.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void changeUiToComplete() {
        switch (screen) {
            case SCREEN_NORMAL:
                // Keeps the top bar and start button and hides the bottom bar; fullscreen also
                // hides the pause overlay.
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                mVideoPause.setVisibility(GONE);
                updateStartImage();
                break;
        }
    }

    public void setPushVisibility(int pushVisibility) {
        // -1 leaves the card as it is; any other value goes to setVisibility, e.g. GONE hides the
        // preview.
        if (pushVisibility != -1) {
            mCardviewPushTxCloudView.setVisibility(pushVisibility);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        timber.log.Timber.tag("wlxs").i("视频 width " + width + "  height " + height);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardviewPushTxCloudView.getLayoutParams();
        // Card size scales with the rendered texture: a 1920x1080 texture gives a 500x314 card.
        layoutParams.height = textureView.getHeight() * 314 / 1080;
        layoutParams.width = textureView.getWidth() * 500 / 1920;
        // Right margin skips the side gap around a centred texture and adds 10dp, e.g. a 2340-wide
        // container with a 1920-wide texture gives 210 px plus 10dp.
        layoutParams.rightMargin = ((textureViewContainer.getWidth() - textureView.getWidth()) / 2) + ArtUtils.dip2px(mContext, 10.0F);
        mCardviewPushTxCloudView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own controls first; the extra ids are then passed to the
        // listener if one is set.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                if (jzVideoListener != null) {
                    jzVideoListener.backClick();
                }
                break;
            case R.id.video_back:
                if (jzVideoListener != null) {
                    jzVideoListener.videoBack();
                }
                break;
            case R.id.video_next:
                if (jzVideoListener != null) {
                    jzVideoListener.videoNext();
                }
                break;
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    public void onBackNextPause() {
        // Hides the overlay first, so the toggle below runs with the overlay already hidden.
        mVideoPause.setVisibility(GONE);
        onPause();
    }

    public void onPause(int pauseEvent) {
        // Toggles playback, then hides every control and leaves only the pause overlay visible.
        onPause();
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        mVideoPause.setVisibility(VISIBLE);
    }


    public void onPause() {
        timber.log.Timber.tag("wlx").d(" 状态 " + addState + "  视频播放的状态是 " + state + "    " + mediaInterface.getClass());
        // 状态值: 0 未开始, 1 准备中, 5 播放中, 6 暂停
        if (!(addState == 9 && state == STATE_PLAYING)) {
            // Outside the special case this toggles by state: playing pauses, paused resumes,
            // normal starts from scratch, preparing starts the preloaded video, and any other
            // state with addState 9 is marked as playing.
            if (state == STATE_PLAYING) {
                timber.log.Timber.tag("wlx").d("pauseVideo [" + this.hashCode() + "] 类 " + mediaInterface.getClass());
                mediaInterface.pause();
                // onStatePause and onStatePlaying update the player state and UI after the media
                // call, which keeps state in step with the engine.
                onStatePause();
                timber.log.Timber.tag("wlx").d("执行了暂停  STATE_PLAYING ");
            } else if (state == STATE_PAUSE) {
                mediaInterface.start();
                onStatePlaying();
            } else if (state == STATE_NORMAL) {
                startVideo();
            } else if (state == STATE_PREPARING) {
                startVideoAfterPreloading();
            } else if (addState == 9) {
                onStatePlaying();
            }
        } else {
            // Reached only when addState is 9 and the video is playing, so this branch pauses just
            // as the playing branch above does.
            if (addState == 9 && state == STATE_PLAYING) {
                mediaInterface.pause();
                onStatePause();
            }
        }
    }

    public void setJzVideoListener(JzVideoListener jzVideoListener) {
        this.jzVideoListener = jzVideoListener;
    }

    public void startCameraPreview() {
        if (mLivePusher == null) {
            mLivePusher = new TXLivePusher(mContext);
        }
        if (mTXLivePushConfig == null) {
            mTXLivePushConfig = new TXLivePushConfig();
        }

        // 获取当前手机方向
        int winRotation = JZUtils.scanForActivity(mContext).getWindowManager().getDefaultDisplay().getRotation();
        int retScreenOrientation;
        // Maps display rotation to the home-orientation code for the push config: 0° gives 1, 90°
        // gives 0, 180° gives 3, 270° gives 2, and any other value falls back to 1.
        switch (winRotation) {
            case Surface.ROTATION_0:
                retScreenOrientation = 1;
                break;
            case Surface.ROTATION_90:
                retScreenOrientation = 0;
                break;
            case Surface.ROTATION_180:
                retScreenOrientation = 3;
                break;
            case Surface.ROTATION_270:
                retScreenOrientation = 2;
                break;
            default:
                retScreenOrientation = 1;
                break;
        }

        mTXLivePushConfig.setHomeOrientation(retScreenOrientation);
        // The config is applied before the preview starts, so the orientation is set when the
        // preview begins.
        mLivePusher.setConfig(mTXLivePushConfig);


        mLivePusher.startCameraPreview(mTXCloudVideoView);
    }

    public void stopCameraPreview() {
        // Relies on the pusher that startCameraPreview created.
        mLivePusher.stopCameraPreview(true);
    }

    /**
     * Callbacks raised from onClick for the three extra buttons and from updateStartImage when
     * playback completes.
     */
    public interface JzVideoListener {
        void videoBack();

        void videoNext();

        void backClick();

        void onComplete();
    }
}
