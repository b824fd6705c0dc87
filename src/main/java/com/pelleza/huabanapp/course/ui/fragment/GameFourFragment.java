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

import androidx.annotation.h0;
import androidx.annotation.i0;

import butterknife.BindView;
import butterknife.OnClick;

import c.g.b.g.g_2;

import com.bumptech.glide.v.i_2;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.event.GameEvent;
import com.pelleza.huabanapp.model.entity.GameNodeBean;
import com.pelleza.huabanapp.model.entity.GamePageBean;
import com.pelleza.huabanapp.utils.VideoAnswerHelper;
import com.pelleza.huabanapp.utils.media.MediaManager;

import java.lang.ref.WeakReference;

import l.a.b_2;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.c_2;

/**
 * 找不同游戏
 */
public class GameFourFragment extends h.a.a.c.e_2 implements CustomAdapt {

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

    private boolean img1Boo, img2Boo, img3Boo, img4Boo, img5Boo;
    private Runnable runnable;
    private int time = 41;

    private void countDown() {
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

        WeakReference<Thread> threadWeakReference = new WeakReference<>(new Thread(runnable));
        Thread thread = threadWeakReference.get();
        thread.start();


    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            b_2.q("wlx").a("GameFourFragment 倒计时是：" + msg.what);
            switch (msg.what) {
                case 1:
                    if (timeTV != null) {
                        timeTV.setText(time + "");
                    }
                    break;
                case 2:
                    if (gamePageBean.isVideoNode) {
                        c_2.f().q(new GameEvent());
                    } else {
                        c_2.f().q(gamePageBean);
                    }

                    if (mHandler != null && runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }

                    break;
            }
        }
    };

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        titleTV.setText("");
        gamePageBean = (GamePageBean) getArguments().getSerializable("GamePageBean");
        if (!gamePageBean.isVideoNode) {
            icon_previous.setVisibility(View.VISIBLE);
            icon_next.setVisibility(View.VISIBLE);
        }
        i_2 options = new i_2().s();
        GameNodeBean data = gamePageBean.gameData;
        com.bumptech.glide.c_2.E(getContext())
                .i("http://api.app-host.example" + data.getLeftImg())
                .j(options)
                .k1(defaultIV);

        com.bumptech.glide.c_2.E(getContext())
                .i("http://api.app-host.example" + data.getRightImg())
                .j(options)
                .k1(differentIV);
        countDown();


        if (!TextUtils.isEmpty(gamePageBean.gameData.getBackgroundImg())) {
            imageLoader(game_bg, "http://api.app-host.example" + gamePageBean.gameData.getBackgroundImg());
        }

        MediaManager.release();
        MediaManager.playSound("http://api.app-host.example" + gamePageBean.gameData.getGameAudio(),
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {


                    }
                });
    }

    @OnClick({R.id.icon_close, R.id.icon_previous, R.id.icon_next, R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_close:
                if (gamePageBean.isVideoNode) {
                    c_2.f().q(new GameEvent());
                } else {
                    gamePageBean.eventType = 0;
                    c_2.f().q(gamePageBean);
                }

                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                }

                break;
            case R.id.icon_previous:

                gamePageBean.eventType = 1;
                //上一个事件
                c_2.f().q(gamePageBean);

                break;
            case R.id.icon_next:

                gamePageBean.eventType = 2;
                //下一个事件
                c_2.f().q(gamePageBean);

                break;


            case R.id.imageView1:

                img1Boo = true;
                img1.setImageResource(R.drawable.bg_red_l_r);
                img1.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;

            case R.id.imageView2:
                img2Boo = true;
                img2.setImageResource(R.drawable.bg_red_l_r);
                img2.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;

            case R.id.imageView3:
                img3Boo = true;
                img3.setImageResource(R.drawable.bg_red_l_r);
                img3.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;

            case R.id.imageView4:

                img4Boo = true;
                img4.setImageResource(R.drawable.bg_red_l_r);
                img4.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;

            case R.id.imageView5:

                img5Boo = true;
                img5.setImageResource(R.drawable.bg_red_l_r);
                img5.setVisibility(View.VISIBLE);
                gameOver();
                VideoAnswerHelper.updataAnswer(mActivity, 1);

                break;
        }
    }

    private void gameOver() {
        if (img1Boo && img2Boo && img3Boo && img4Boo && img5Boo) {
            final g_2 loadingPopup = (g_2) new c.g.b.c_2.a_2(getContext())
                    .y("正在加载中")
                    .show();
            loadingPopup.c(R.layout.game_task);
            loadingPopup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingPopup.d("正在加载中啊啊啊");
                }
            }, 2000);
            loadingPopup.delayDismissWith(1000, new Runnable() {
                @Override
                public void run() {

                    //区分是视频节点还是正常的游戏跳转逻辑
                    if (gamePageBean.isVideoNode) {
                        c_2.f().q(new GameEvent());
                    } else {
                        gamePageBean.eventType = 2;
                        c_2.f().q(gamePageBean);
                    }


                    if (mHandler != null && runnable != null) {
                        mHandler.removeCallbacks(runnable);
                    }


                }
            });


        }
    }

    @Override
    public void setData(@i0 Object data) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.release();

        if (mHandler != null && runnable != null)
            mHandler.removeCallbacks(runnable);
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public View initView(@h0 LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_4, container, false);
    }

    @i0
    @Override
    public me.jessyan.art.mvp.c_2 obtainPresenter() {
        return null;
    }



    private void imageLoader(ImageView img, String url) {
        h.a.a.g.a_2.x(img.getContext()).f().c(img.getContext(),
                c.k.a.a.c_2.e().F(url).v(img).q());

    }
}
