/*
 * Shows one art gallery work passed in through the intent: its image, author photo, nickname and
 * class name, a play/pause control for its audio, and a share button. loadUrl builds the intent,
 * and initData reads the bean back, loads the images and sets up two players. MediaPlayerUtils
 * plays the audio and reports progress. A separate MediaPlayer is prepared only to fill in the
 * total duration label. rl_voice moves playState through its three values, and onDestroy frees
 * both players. The share button opens a board with two share platforms plus a copy-link button;
 * both paths use the same detail URL built from the work id.
 */
package com.pelleza.huabanapp.webview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.utils.Tools;
import com.pelleza.huabanapp.utils.media.MediaPlayInfoListener;
import com.pelleza.huabanapp.utils.media.MediaPlayerUtils;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.utils.ArtUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class WorkDetailActivity extends BaseActivity {

    /**
     * Assigned by WorkDetailActivity_ViewBinding, which also routes clicks on head_right_iv and
     * ivAudio to onViewClicked and rl_voice.
     */
    @BindView(R.id.head_right_iv)
    ImageView head_right_iv;
    @BindView(R.id.iv_works_image)
    ImageView ivWorksImage;
    @BindView(R.id.iv_works_user)
    ImageView ivWorksUser;
    @BindView(R.id.tv_works_user)
    TextView tvWorksUser;
    @BindView(R.id.tv_works_desc)
    TextView tvWorksDesc;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_works_duration)
    TextView tvWorksDuration;

    /**
     * Handles start, pause and resume for the audio and reports progress back through the
     * MediaPlayInfoListener set in initData.
     */
    private MediaPlayerUtils mMediaPlayerUtils;
    // 0 = not started, 1 = playing, 2 = paused
    private int playState = 0;
    /**
     * Never started, only prepared so that onPrepared can read the total duration; it is released
     * in onDestroy.
     */
    MediaPlayer mMediaPlayer;

    @OnClick(com.pelleza.huabanapp.R.id.head_right_iv)
    @SingleClick
    public void onViewClicked(View view) {
        //分享
        switch (view.getId()) {
            // This is the only id handled, so clicks from any other view do nothing.
            case com.pelleza.huabanapp.R.id.head_right_iv:
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // The extra button is matched by its label, which is the same
                                // string passed to addButton; every other entry is a real platform
                                // and goes to toShare.
                                if (snsPlatform.mShowWord.equals("复制链接")) {
                                    // This is the same URL that toShare sends, so a copied link
                                    // and a shared link point to the same work; mArtGalleryBean
                                    // must already be set by initData.
                                    Tools.copy(WorkDetailActivity.this, GlobalConfiguration.server() + "/api/userWorks/getWorksDetail?workId=" + mArtGalleryBean.getId());
                                    showMessage("复制到粘贴板成功");
                                } else {
                                    toShare(share_media);
                                }
                            }
                        }).open();
                break;
        }
    }

    /**
     * Builds a web card whose title and description both come from R.string.workdetail, with the
     * launcher icon as thumbnail, and shares it to the chosen platform; the result is reported to
     * CustomShareListener.
     */
    private void toShare(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(GlobalConfiguration.server() + "/api/userWorks/getWorksDetail?workId=" + mArtGalleryBean.getId());
        web.setTitle(this.getResources().getString(R.string.workdetail));//标题
        web.setThumb(new UMImage(this, R.drawable.ic_launcher));  //缩略图
        web.setDescription(this.getResources().getString(R.string.workdetail));//描述

        //传递标记，获得回调
        new ShareAction(WorkDetailActivity.this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(new CustomShareListener(WorkDetailActivity.this))
                .share();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("绘图讲故事");
        // The key must match the one loadUrl uses; if the activity is started without this extra,
        // the bean is null and the getters below throw.
        mArtGalleryBean = (ArtGalleryBean) getIntent().getSerializableExtra("artGalleryBean");
        head_right_iv.setBackgroundResource(R.drawable.icon_share);
        head_right_iv.setVisibility(View.VISIBLE);
        // The bean's image, photo and audio fields are appended to the server base, so they are
        // expected to hold paths relative to it.
        imageLoader(ivWorksImage, GlobalConfiguration.server() + mArtGalleryBean.getWorksImage());
        imageLoaderCircle(ivWorksUser, GlobalConfiguration.server() + mArtGalleryBean.getUserPhoto());
        tvWorksUser.setText(mArtGalleryBean.getUserNickName());
        tvWorksDesc.setText(mArtGalleryBean.getClassName());
        // Given the same audio URL as mMediaPlayer below; playback itself only starts when
        // rl_voice calls start.
        mMediaPlayerUtils = new MediaPlayerUtils();
        mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + mArtGalleryBean.getWorksAudio());
        mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {

            @Override
            public void onSeekBarProgress(int progress) {

                // Shows the current position and the total, both formatted by stringForTime; the
                // total is read from mMediaPlayerUtils, not from mMediaPlayer.
                tvWorksDuration.setText(MediaPlayerUtils.stringForTime(progress) + " / " + MediaPlayerUtils.stringForTime(mMediaPlayerUtils.getDuration()));

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                ivAudio.setImageResource(R.drawable.audio_pause);
                // Back to the not-started state, so the next tap calls start instead of resume.
                playState = 0;
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                // Resets the label to zero time.
                tvWorksDuration.setText("00:00 / 00:00");
            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }
        });
        // prepareAsync returns at once; the duration label is filled in only when onPrepared later
        // fires.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(GlobalConfiguration.server() + mArtGalleryBean.getWorksAudio());
            mMediaPlayer.prepareAsync();
            // show the total duration once preparation has finished
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    tvWorksDuration.setText("00:00 / " + MediaPlayerUtils.stringForTime(mMediaPlayer.getDuration()));
                }
            });
        } catch (IOException e) {
            // If the source cannot be set, the error is only logged and the duration label keeps
            // whatever the layout shows.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports that it handled the press, the activity stays open;
        // otherwise the default handling runs.
        if (Jzvd.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain every id that WorkDetailActivity_ViewBinding looks up, or
        // binding throws.
        return R.layout.activity_webview_x5_work_detail;
    }

    @Nullable
    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any Jzvd video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are created together in initData, so one null check covers releasing both.
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.destory();
            mMediaPlayer.release();
        }
    }

    /**
     * Loads the URL into the view through the app component's image loader; imageLoaderCircle
     * differs only by asking for a circular crop.
     */
    private void imageLoader(ImageView imageView, String ImageUrl) {
        ArtUtils.obtainAppComponentFromContext(imageView.getContext()).imageLoader().loadImage(imageView.getContext(),
                ImageConfigImpl.builder().url(ImageUrl)
                        .imageView(imageView).build());
    }

    private void imageLoaderCircle(ImageView imageView, String ImageUrl) {
        ArtUtils.obtainAppComponentFromContext(imageView.getContext()).imageLoader().loadImage(imageView.getContext(),
                ImageConfigImpl.builder().url(ImageUrl).isCircle(true)
                        .imageView(imageView).build());
    }

    /**
     * The bean travels as a Serializable extra under "artGalleryBean", the key initData reads
     * back.
     */
    public static Intent loadUrl(Context context, ArtGalleryBean artGalleryBean) {
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra("artGalleryBean", artGalleryBean);
        return intent;
    }

    /**
     * Set in initData and read by both share paths to build the work's URL.
     */
    private ArtGalleryBean mArtGalleryBean;

    @OnClick(R.id.iv_audio)
    public void rl_voice(View view) {
        switch (view.getId()) {
            case R.id.iv_audio:
                // Taps cycle through three states, for example: first tap starts (state 1, play
                // icon), second pauses (state 2, pause icon), third resumes (state 1), and later
                // taps alternate between pause and resume until completion resets the state to 0.
                if (playState == 0) {
                    ivAudio.setImageResource(R.drawable.audio_play);
                    mMediaPlayerUtils.start();
                    playState = 1;
                } else if (playState == 1) {
                    ivAudio.setImageResource(R.drawable.audio_pause);
                    mMediaPlayerUtils.pause();
                    playState = 2;
                } else {
                    ivAudio.setImageResource(R.drawable.audio_play);
                    mMediaPlayerUtils.resume();
                    playState = 1;
                }
                break;

        }
    }

    /**
     * Static, and holds the activity only through a WeakReference, so a pending share callback
     * does not keep the activity alive.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<WorkDetailActivity> mActivity;

        private CustomShareListener(WorkDetailActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Shows a success toast; onStart and onError do nothing, and onCancel shows a cancel
            // toast.
            Toast.makeText(mActivity.get(), " 分享成功", Toast.LENGTH_SHORT).show();

        }


        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    }
}
