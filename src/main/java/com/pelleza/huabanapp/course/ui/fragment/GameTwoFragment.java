/*
 * Runs a timed puzzle-game page. initData reads a GamePageBean from the fragment arguments, shows
 * its left image as a preview, hands a Bitmap of the same image to the PuzzleLayout, optionally
 * loads a background and starts the game audio. The outcome of every path is reported by posting
 * to the default EventBus. The puzzle finishing or failing and the three icons all use this route.
 * Video-node pages post a fresh GameEvent, and other pages post the shared gamePageBean with
 * eventType set. gamePageBean is assigned in initData, so no listener or click can run before
 * that.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.event.GameEvent;
import com.pelleza.huabanapp.app.game.pt.PuzzleLayout;
import com.pelleza.huabanapp.model.entity.GamePageBean;
import com.pelleza.huabanapp.utils.BitmapUtils;
import com.pelleza.huabanapp.utils.ToastUtil;
import com.pelleza.huabanapp.utils.media.MediaManager;

import me.jessyan.autosize.internal.CustomAdapt;

public class GameTwoFragment extends me.jessyan.art.base.BaseFragment implements CustomAdapt {

    @BindView(R.id.id_default_img)
    ImageView defaultIV;
    @BindView(R.id.icon_previous)
    ImageView icon_previous;
    @BindView(R.id.icon_next)
    ImageView icon_next;


    @BindView(R.id.id_PuzzleLayout)
    PuzzleLayout puzzleLayout;
    @BindView(R.id.tv_game_time)
    TextView timeTV;
    @BindView(R.id.tv_game_title)
    TextView titleTV;
    @BindView(R.id.game_bg)
    ImageView game_bg;
    private GamePageBean gamePageBean;

    private void imageLoader(ImageView imageView, String url) {
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(imageView.getContext()).imageLoader().loadImage(imageView.getContext(),
                ImageConfigImpl.builder().url(url).imageView(imageView).build());
    }
    /**
     * Together with isBaseOnWidth returning true, the screen-adaptation library scales layouts so
     * the full screen width counts as 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }



    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_2, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        titleTV.setText("拼图游戏");
        // The arguments must carry a serializable GamePageBean under this exact key, or the field
        // check on the next line fails.
        gamePageBean = (GamePageBean) getArguments().getSerializable("GamePageBean");
        // Only non-video pages make the previous and next icons visible here; video-node pages
        // keep whatever visibility the layout gives them.
        if (!gamePageBean.isVideoNode){
            icon_previous.setVisibility(View.VISIBLE);
            icon_next.setVisibility(View.VISIBLE);
        }
        puzzleLayout.setTimeEnabled(true);
        // Server paths in gameData are relative, so the configured server base is prefixed to
        // build a full URL.
        String url = GlobalConfiguration.server()+gamePageBean.gameData.getLeftImg();
        com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(url)
                .into(defaultIV);

        // The puzzle gets its own Bitmap of the same URL, separate from the Glide request that
        // fills the preview image.
        Bitmap bitmap = BitmapUtils.getInstance().url2Bitmap(url);
        puzzleLayout.setImgBitmap(bitmap);
        // An empty background path skips loading, leaving game_bg as the layout defines it.
        if(!TextUtils.isEmpty(gamePageBean.gameData.getBackgroundImg())){
            imageLoader(game_bg,GlobalConfiguration.server()+gamePageBean.gameData.getBackgroundImg());
        }

        puzzleLayout.setPuzzleLayoutListener(new PuzzleLayout.PuzzleLayoutListener() {
            @Override
            public void timeChanged(int time) {
                // The int is turned into a String first, because setText(int) would treat the
                // number as a string resource id.
                timeTV.setText(time+"");
            }

            @Override
            public void nextLevel(int nextLevel, final int maxLevel) {

                // The loading popup is shown with a custom layout, and after a 1000 ms delayed
                // dismiss the callback moves on, so the next page appears behind a short pause.
                final LoadingPopupView loadingPopup = (LoadingPopupView) new com.lxj.xpopup.XPopup.Builder(getContext())
                        .asLoading("正在加载中").show();
                loadingPopup.bindLayout(R.layout.game_task); // 设置自定义加载布局
                loadingPopup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.setTitle("正在加载中啊啊啊");
                    }
                },2000);
                loadingPopup.delayDismissWith(1000, new Runnable() {
                    @Override
                    public void run() {
                        // The video-node branching here matches gameOver and the close icon, but
                        // it uses eventType 2, so a finished level advances like the next icon.
                        if (gamePageBean.isVideoNode){
                            org.greenrobot.eventbus.EventBus.getDefault().post(new GameEvent());
                        }else{
                            gamePageBean.eventType = 2;
                            org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                        }
                    }
                });

            }

            @Override
            public void gameOver() {
                // A failed level is not retried; after the toast it advances exactly as a finished
                // level does.
                ToastUtil.showToast(getContext(),"当前关卡未通过，即将开始下一关");
                if (gamePageBean.isVideoNode){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GameEvent());
                }else{
                    gamePageBean.eventType = 2;
                    org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                }
            }
        });
        // Any sound still held by MediaManager is released before this page's audio starts. The
        // completion callback is empty, so nothing follows playback.
        MediaManager.release();
        MediaManager.playSound(GlobalConfiguration.server()+gamePageBean.gameData.getGameAudio(),
                new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer mp)
                    {

                    }
                });

    }

    /**
     * All three icons share this handler. The binding class attaches it to each of them.
     */
    @OnClick({R.id.icon_previous, R.id.icon_next,R.id.icon_close})
    @SingleClick
    public void onClick(View v) {
        // eventType: 0 关闭, 1 上一个, 2 下一个
        switch (v.getId()) {
            case R.id.icon_previous:
                gamePageBean.eventType = 1;
                org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                break;
            case R.id.icon_next:
                gamePageBean.eventType = 2;
                org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                break;
            case R.id.icon_close:
                // The puzzle is ended before the page is closed, so its timer stops even though
                // the view stays until it is destroyed.
                puzzleLayout.overGame();
                if (gamePageBean.isVideoNode){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GameEvent());
                }else{
                    gamePageBean.eventType = 0;
                    org.greenrobot.eventbus.EventBus.getDefault().post(gamePageBean);
                }
                break;
        }
    }
    @Nullable
    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        // Returning null leaves this fragment without a presenter, and all of its work happens
        // directly in the fragment.
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The audio started in initData is released here, so it does not keep playing after the
        // fragment is gone.
        MediaManager.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ending the game when the view is torn down stops puzzle callbacks from reaching views
        // that are being destroyed.
        puzzleLayout.overGame();
    }
}
