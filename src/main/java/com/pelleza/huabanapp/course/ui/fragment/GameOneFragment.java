/*
 * One quiz page of a course game. It reads a GamePageBean from its arguments, shows the title,
 * question picture, background and one button per option, and plays the question audio. A right
 * answer marks the option, plays a success sound, records 1 through VideoAnswerHelper and posts an
 * event after a one-second popup. A wrong answer marks and disables that option and records 0.
 * Pages are left through EventBus: a video node posts GameEvent, and any other node posts its
 * GamePageBean with eventType set to 0, 1 or 2.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelleza.huabanapp.model.entity.GameNodeBean;
import com.pelleza.huabanapp.model.entity.GamePageBean;
import com.pelleza.huabanapp.utils.VideoAnswerHelper;
import com.pelleza.huabanapp.utils.media.MediaManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择游戏：看图选出正确答案
 */
public class GameOneFragment extends me.jessyan.art.base.BaseFragment implements CustomAdapt {

    //答对的提示音
    private static final String SUCCESS_SOUND = GlobalConfiguration.server() + "/files/audio/success.wav";

    @BindView(R.id.game_bg)
    ImageView game_bg;
    @BindView(R.id.tv_game_title)
    TextView titleTV;
    @BindView(R.id.iv_game_question)
    ImageView questionIV;
    @BindView(R.id.ll_game_options)
    LinearLayout optionsLL;
    @BindView(R.id.icon_previous)
    ImageView icon_previous;
    @BindView(R.id.icon_next)
    ImageView icon_next;

    private GamePageBean gamePageBean;
    /**
     * Once true, every later option tap returns at once, so the first correct pick is the only one
     * recorded.
     */
    private boolean isRight;//已答对，不再响应选项

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_1, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The arguments must hold a "GamePageBean" entry; without it gamePageBean is null and the
        // next line throws.
        gamePageBean = (GamePageBean) getArguments().getSerializable("GamePageBean");
        // The previous and next arrows are made visible only for ordinary nodes; video nodes keep
        // them as the layout sets them.
        if (!gamePageBean.isVideoNode) {
            icon_previous.setVisibility(View.VISIBLE);
            icon_next.setVisibility(View.VISIBLE);
        }
        GameNodeBean data = gamePageBean.gameData;
        titleTV.setText(TextUtils.isEmpty(data.getGameParms()) ? "选择游戏" : data.getGameParms());
        if (!TextUtils.isEmpty(data.getLeftImg())) {
            // Image paths from the server are relative: "/files/q.png" becomes the configured
            // server address followed by that path.
            imageLoader(questionIV, GlobalConfiguration.server() + data.getLeftImg());
        }
        if (!TextUtils.isEmpty(data.getBackgroundImg())) {
            imageLoader(game_bg, GlobalConfiguration.server() + data.getBackgroundImg());
        }
        //选项
        for (String choose : getChooses(data.getGameChoose())) {
            TextView option = new TextView(getContext());
            option.setText(choose);
            option.setGravity(Gravity.CENTER);
            option.setPadding(20, 20, 20, 20);
            // The answer is converted to text and trimmed before comparing, so an answer of 2
            // matches the option "2"; a null answer becomes "null".
            option.setOnClickListener(v -> choose(option, choose.equals(String.valueOf(data.getGameAnswer()).trim())));
            // Width 0 with weight 1 gives every option an equal share of the row.
            optionsLL.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        // Stops any sound still playing from an earlier page before this page's audio starts.
        MediaManager.release();
        if (!TextUtils.isEmpty(data.getGameAudio())) {
            MediaManager.playSound(GlobalConfiguration.server() + data.getGameAudio(), mp -> {
            });
        }
    }

    //选项：服务器给的是数组或逗号分隔的字符串
    private List<String> getChooses(Object gameChoose) {
        List<String> chooses = new ArrayList<>();
        // A list is taken element by element; anything else is split on commas. For example, "A,
        // B,,C" yields A, B, C after trimming and dropping empty entries, and null yields no
        // options.
        if (gameChoose instanceof List) {
            for (Object o : (List<?>) gameChoose) {
                chooses.add(String.valueOf(o).trim());
            }
        } else if (gameChoose != null) {
            for (String s : String.valueOf(gameChoose).split(",")) {
                chooses.add(s.trim());
            }
        }
        // Removes every empty string, not only the first.
        chooses.removeAll(Collections.singleton(""));
        return chooses;
    }

    private void choose(TextView option, boolean right) {
        if (isRight) {
            return;
        }
        if (right) {
            isRight = true;
            option.setBackgroundResource(R.drawable.icon_correct);
            MediaManager.playSound(SUCCESS_SOUND, mp -> {
            });
            // Records 1 for the correct pick and 0 for each wrong one, so every wrong tap before
            // the right one is recorded separately.
            VideoAnswerHelper.updataAnswer(mActivity, 1);
            gameOver();
        } else {
            //答错标红，不能再点
            option.setBackgroundResource(R.drawable.bg_red_l_r);
            option.setEnabled(false);
            VideoAnswerHelper.updataAnswer(mActivity, 0);
        }
    }

    private void gameOver() {
        // The loading popup serves as a one-second success screen once its layout is swapped to
        // game_task.
        final LoadingPopupView loadingPopup = (LoadingPopupView) new com.lxj.xpopup.XPopup.Builder(getContext())
                .asLoading("正在加载中")
                .show();
        loadingPopup.bindLayout(R.layout.game_task);
        loadingPopup.delayDismissWith(1000, () -> {
            //区分是视频节点还是正常的游戏跳转逻辑
            if (gamePageBean.isVideoNode) {
                EventBus.getDefault().post(new GameEvent());
            } else {
                // A finished ordinary game is reported as "next" (2), the same code the next arrow
                // sends.
                gamePageBean.eventType = 2;
                EventBus.getDefault().post(gamePageBean);
            }
        });
    }

    @OnClick({R.id.icon_close, R.id.icon_previous, R.id.icon_next})
    @SingleClick
    public void onClick(View view) {
        // eventType: 0 关闭, 1 上一个, 2 下一个
        switch (view.getId()) {
            case R.id.icon_close:
                // Closing a video node posts GameEvent, while the previous and next arrows always
                // post the page bean.
                if (gamePageBean.isVideoNode) {
                    EventBus.getDefault().post(new GameEvent());
                } else {
                    gamePageBean.eventType = 0;
                    EventBus.getDefault().post(gamePageBean);
                }
                break;
            case R.id.icon_previous:
                gamePageBean.eventType = 1;
                EventBus.getDefault().post(gamePageBean);
                break;
            case R.id.icon_next:
                gamePageBean.eventType = 2;
                EventBus.getDefault().post(gamePageBean);
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the audio when the fragment is destroyed, so none of its sounds keep playing.
        MediaManager.release();
    }

    @Override
    public boolean isBaseOnWidth() {
        // AutoSize scales this screen by its width, treating it as 667 dp wide.
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Nullable
    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        // No presenter: the page works from its arguments and EventBus alone.
        return null;
    }

    /**
     * Loads the URL into img through the app component's image loader, using a Glide image config.
     */
    private void imageLoader(ImageView img, String url) {
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(img.getContext()).imageLoader().loadImage(img.getContext(),
                ImageConfigImpl.builder().url(url).imageView(img).build());
    }
}
