/*
 * Runs a find-the-differences round. initData reads a GamePageBean from the fragment arguments,
 * loads the two comparison images, the optional background and the game audio, and starts a
 * one-second countdown that feeds mHandler. mHandler refreshes the time label on message 1 and
 * reports the timeout over EventBus on message 2. Tapping each of five hotspot views marks it
 * found; once all five are marked, gameOver shows a popup and then posts a navigation event.
 * Navigation goes through EventBus: a GameEvent for video nodes, otherwise the page bean itself,
 * with eventType set to 0 on close, 1 on previous, and 2 on next or completion.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.impl.LoadingPopupView;

import com.bumptech.glide.request.RequestOptions;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.event.GameEvent;
import com.pelleza.huabanapp.model.entity.GameNodeBean;
import com.pelleza.huabanapp.model.entity.GamePageBean;
import com.pelleza.huabanapp.utils.VideoAnswerHelper;
import com.pelleza.huabanapp.utils.media.MediaManager;

import java.lang.ref.WeakReference;

import timber.log.Timber;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 找不同游戏
 */
public class GameFourFragment extends me.jessyan.art.base.BaseFragment implements CustomAdapt {

    /**
     * Read from the arguments in initData. Every click and handler path dereferences it, so they
     * rely on initData having run first.
     */
    private GamePageBean gamePageBean;


    @BindView(R.id.tv_game_title)
    TextView titleTV;
    @BindView(R.id.tv_game_time)
    TextView timeTV;

    @BindView(R.id.icon_previous)
    ImageView icon_previous;
    @BindView(R.id.icon_next)
    ImageView icon_next;
    @BindView(R.id.fragment_four_default_iv)
    ImageView defaultIV;
    @BindView(R.id.fragment_four_different_iv)
    ImageView differentIV;

    @BindView(R.id.game_bg)
    ImageView game_bg;
    @BindView(R.id.imageView1)
    ImageView img1;
    @BindView(R.id.imageView2)
    ImageView img2;
    @BindView(R.id.imageView3)
    ImageView img3;
    @BindView(R.id.imageView4)
    ImageView img4;
    @BindView(R.id.imageView5)
    ImageView img5;

    /**
     * One flag per hotspot. Each is set on tap and never cleared, so gameOver proceeds only once
     * all five have been tapped at least once.
     */
    private boolean img1Found, img2Found, img3Found, img4Found, img5Found;
    /**
     * Countdown tick, kept so that close, completion, timeout and onDestroy can remove its pending
     * posts from mHandler.
     */
    private Runnable runnable;
    /**
     * The first tick decrements immediately, so the label starts at 40. Message 2 is first sent on
     * the tick that brings time to 0, about 40 seconds later.
     */
    private int time = 41;

    private void countDown() {
        // Each tick lowers time and sends message 2 once time is below 1. It then sends message 1
        // to refresh the label and schedules itself again one second later on mHandler.
        runnable = new Runnable() {
            @Override
            public void run() {
                time--;
                if (time < 1) {
                    mHandler.sendEmptyMessage(2);
                    if (mHandler != null && runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }
                }
                mHandler.sendEmptyMessage(1);
                mHandler.postDelayed(this, 1000);

            }
        };

        // The first tick runs on a newly started thread. Every later tick is posted through
        // mHandler, so it runs on the thread mHandler is bound to.
        WeakReference<Thread> threadWeakReference = new WeakReference<>(new Thread(runnable));
        threadWeakReference.get().start();


    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Timber.tag("wlx").d("GameFourFragment 倒计时是：" + msg.what);
            switch (msg.what) {
                case 1:
                    // timeTV is nulled by unbind, so a tick that arrives after the views are
                    // released skips the update.
                    if (timeTV != null) {
                        timeTV.setText(time + "");
                    }
                    break;
                case 2:
                    // A timeout routes like the close button, except that a non-video page is
                    // posted with whatever eventType it already holds.
                    if (gamePageBean.isVideoNode) {
                        EventBus.getDefault().post(new GameEvent());
                    } else {
                        EventBus.getDefault().post(gamePageBean);
                    }

                    if (mHandler != null && runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }

                    break;
            }
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTV.setText("");
        // Expects a Serializable GamePageBean under this key; without arguments or without the
        // entry, the lines below throw a NullPointerException.
        gamePageBean = (GamePageBean) getArguments().getSerializable("GamePageBean");
        // The previous and next arrows are made visible only for non-video pages; on video pages
        // they keep their layout visibility.
        if (!gamePageBean.isVideoNode) {
            icon_previous.setVisibility(View.VISIBLE);
            icon_next.setVisibility(View.VISIBLE);
        }
        // dontTransform keeps Glide from adding a crop or fit transformation to either comparison
        // image.
        RequestOptions options = new RequestOptions().dontTransform();
        GameNodeBean data = gamePageBean.gameData;
        // Each image path from the node data is appended to GlobalConfiguration.server() to form
        // the URL.
        com.bumptech.glide.Glide.with(getContext())
                .load(GlobalConfiguration.server() + data.getLeftImg())
                .apply(options)
                .into(defaultIV);

        com.bumptech.glide.Glide.with(getContext())
                .load(GlobalConfiguration.server() + data.getRightImg())
                .apply(options)
                .into(differentIV);
        countDown();


        // The background is optional; an empty or null path leaves game_bg as laid out.
        if (!TextUtils.isEmpty(gamePageBean.gameData.getBackgroundImg())) {
            imageLoader(game_bg, GlobalConfiguration.server() + gamePageBean.gameData.getBackgroundImg());
        }

        // Releases the shared MediaManager player before starting this page's audio; the
        // completion callback does nothing.
        MediaManager.release();
        MediaManager.playSound(GlobalConfiguration.server() + gamePageBean.gameData.getGameAudio(),
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {


                    }
                });
    }

    /**
     * All eight clickable views bound by the view binding route here and are told apart by id.
     */
    @OnClick({R.id.icon_close, R.id.icon_previous, R.id.icon_next, R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_close:
                // Closing a non-video page sends eventType 0; both branches then stop the
                // countdown.
                if (gamePageBean.isVideoNode) {
                    EventBus.getDefault().post(new GameEvent());
                } else {
                    gamePageBean.eventType = 0;
                    EventBus.getDefault().post(gamePageBean);
                }

                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                }

                break;
            case R.id.icon_previous:

                // Previous and next post the page without stopping the countdown or checking
                // isVideoNode; their arrows are shown only for non-video pages.
                gamePageBean.eventType = 1;
                //上一个事件
                EventBus.getDefault().post(gamePageBean);

                break;
            case R.id.icon_next:

                gamePageBean.eventType = 2;
                //下一个事件
                EventBus.getDefault().post(gamePageBean);

                break;


            case R.id.imageView1:

                // Each hotspot sets its flag and shows a red marker, then checks for completion
                // and calls updataAnswer with 1. A repeated tap on a spot that is already found
                // calls updataAnswer again.
                img1Found = true;
                img1.setImageResource(R.drawable.bg_red_l_r);
                img1.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;

            case R.id.imageView2:
                img2Found = true;
                img2.setImageResource(R.drawable.bg_red_l_r);
                img2.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;

            case R.id.imageView3:
                img3Found = true;
                img3.setImageResource(R.drawable.bg_red_l_r);
                img3.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;

            case R.id.imageView4:

                img4Found = true;
                img4.setImageResource(R.drawable.bg_red_l_r);
                img4.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;

            case R.id.imageView5:

                img5Found = true;
                img5.setImageResource(R.drawable.bg_red_l_r);
                img5.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;
        }
    }

    /**
     * Does nothing until all five flags are set. After that, every further hotspot tap passes this
     * check and opens another popup.
     */
    private void gameOver() {
        if (img1Found && img2Found && img3Found && img4Found && img5Found) {
            // The loading popup shows the game_task layout. Its title change is scheduled at 2000
            // ms, while its dismissal is scheduled at 1000 ms.
            final LoadingPopupView loadingPopup = (LoadingPopupView) new com.lxj.xpopup.XPopup.Builder(getContext())
                    .asLoading("正在加载中")
                    .show();
            loadingPopup.bindLayout(R.layout.game_task);
            loadingPopup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingPopup.setTitle("正在加载中啊啊啊");
                }
            }, 2000);
            // After the dismissal delay, completion posts a GameEvent for video pages, or for
            // other pages posts the page with eventType 2, the same as next. It then stops the
            // countdown.
            loadingPopup.delayDismissWith(1000, new Runnable() {
                @Override
                public void run() {

                    //区分是视频节点还是正常的游戏跳转逻辑
                    if (gamePageBean.isVideoNode) {
                        EventBus.getDefault().post(new GameEvent());
                    } else {
                        gamePageBean.eventType = 2;
                        EventBus.getDefault().post(gamePageBean);
                    }


                    if (mHandler != null && runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }


                }
            });


        }
    }

    /**
     * Data arrives through the fragment arguments in initData, not through this hook.
     */
    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onDestroy() {
        // Releases the audio and removes pending ticks, so the countdown stops posting to mHandler
        // once the fragment is destroyed.
        super.onDestroy();
        MediaManager.release();

        if (mHandler != null && runnable != null)
            mHandler.removeCallbacks(runnable);
    }

    /**
     * AndroidAutoSize adapts this fragment's layout by screen width, treating that width as 667
     * dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_4, container, false);
    }

    /**
     * No presenter is used; the game logic lives in the fragment itself.
     */
    @Nullable
    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        return null;
    }



    /**
     * Loads a URL through the app component's image loader; here it is used only for the
     * background image.
     */
    private void imageLoader(ImageView img, String url) {
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(img.getContext()).imageLoader().loadImage(img.getContext(),
                me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(url).imageView(img).build());

    }
}
