/*
 * Runs a sequence of game pages for one video. initData reads videoId from the intent and asks the
 * presenter for the game nodes. setGameData stores the nodes and shows the first one, and replace
 * puts a fragment for a given index into the container. Each fragment receives a GamePageBean
 * holding previous and next indexes and sends one back over the event bus to close the screen or
 * to move backward or forward. On destroy, any stored answer is passed to the presenter together
 * with videoId.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.event.GameEvent;
import com.pelleza.huabanapp.course.contract.GameContract;
import com.pelleza.huabanapp.course.presener.GamePresenter;
import com.pelleza.huabanapp.course.ui.bean.VideoAnswer;
import com.pelleza.huabanapp.model.entity.GameNodeBean;
import com.pelleza.huabanapp.model.entity.GamePageBean;
import com.pelleza.huabanapp.utils.FragmentUtil;
import com.pelleza.huabanapp.utils.VideoAnswerHelper;

import me.jessyan.art.base.BaseActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.mvp.Message;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class GameFActivity extends BaseActivity<GamePresenter> implements GameContract.View, CustomAdapt {

    /**
     * Null until setGameData; replace reads it for the node at an index and for its size.
     */
    private List<GameNodeBean> mGameNodeBeans;
    private FragmentManager fragmentManager;
    /**
     * Never changed in this class, so setGameData always opens the node at index 0.
     */
    private int current = 0;
    private String videoId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_game;
    }


    @Override
    public void setGameData(List<GameNodeBean> list) {
        mGameNodeBeans = list;
        // An empty list shows no game; a null list would throw here.
        if (!mGameNodeBeans.isEmpty()) {
            replace(current);
        }
    }

    private void replace(int index) {
        GamePageBean gamePageBean = new GamePageBean();
        timber.log.Timber.tag("wlx").d("mGameNodeBeans 个数是 " + mGameNodeBeans.size());
        // Maps the node's string type to the page type: "0"→1, "1"→4, "2"→2, "3"→3. Any other
        // string leaves gameType at its default.
        switch (mGameNodeBeans.get(index).getGameType()) {
            case "0":
                gamePageBean.gameType = 1;
                break;
            case "1":
                gamePageBean.gameType = 4;
                break;
            case "2":
                gamePageBean.gameType = 2;
                break;
            case "3":
                gamePageBean.gameType = 3;
                break;
        }
        gamePageBean.gameData = mGameNodeBeans.get(index);
        gamePageBean.setCurrent(index);
        // Previous and next are clamped to the list bounds, so at an edge they equal index. With 3
        // nodes and index 2, previous is 1 and next is 2; changeGameEvent reads next == current as
        // "no more games".
        if ((index - 1) >= 0) {
            gamePageBean.setPrevious(index - 1);
        } else gamePageBean.setPrevious(0);

        if ((index + 1) < mGameNodeBeans.size()) {
            gamePageBean.setNext(index + 1);
        } else gamePageBean.setNext(mGameNodeBeans.size() - 1);

        // replace, not add, so the container holds only one game fragment at a time.
        fragmentManager.beginTransaction()
                .replace(R.id.container, FragmentUtil.gameChangeFragment(gamePageBean), null)
                .commit();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Set up before the request, because setGameData goes through replace, which uses it.
        if (fragmentManager == null) fragmentManager = getSupportFragmentManager();
        videoId = getIntent().getStringExtra("videoId");
        mPresenter.getGame(videoId, Message.obtain(this));
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        // Screen scaling for this activity is based on width, with the design width taken as 667
        // dp.
        return 667;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeGameEvent(GamePageBean gamePageBean) {
        if (gamePageBean != null) {
            timber.log.Timber.tag("wlx").d(gamePageBean.toString());
            // eventType 0 closes the screen, 1 goes to previous, 2 goes to next; other values do
            // nothing.
            switch (gamePageBean.eventType) {
                case 0:
                    finish();
                    break;
                case 1:
                    // On the first page, previous was clamped to the same index, so pressing back
                    // there ends the games.
                    if (gamePageBean.getCurrent() != gamePageBean.getPrevious()) {
                        replace(gamePageBean.getPrevious());
                    } else {
                        showMessage("没有游戏了");
                        finish();
                    }
                    break;
                case 2:
                    if (gamePageBean.getCurrent() != gamePageBean.getNext()) {
                        replace(gamePageBean.getNext());
                    } else {
                        showMessage("恭喜您，所有游戏通关了");
                        // Finishes after 1000 ms so the message is shown first; the task runs on
                        // the Timer's own thread, and cancel ends that thread after this single
                        // use.
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();//只用一次，结束计时线程
                            }
                        };
                        timer.schedule(task, 1000);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeControlsVisiblity(GameEvent gameEvent) {
        // Any GameEvent closes the screen, and onDestroy then handles saving.
        finish();
        timber.log.Timber.tag("wlx").d("保存 changeControlsVisiblity");
    }

    @Override
    protected void onDestroy() {
        // Saves only when the helper returns a stored answer, sending its answer and hits with the
        // videoId read in initData.
        VideoAnswer videoAnswer = VideoAnswerHelper.getVideoAnswer(this);
        if (videoAnswer != null)
            mPresenter.saveGame(videoAnswer.getAnswer(), videoAnswer.getHits(), videoId, Message.obtain(this));
        super.onDestroy();
    }


    @Nullable
    @Override
    public GamePresenter obtainPresenter() {
        return new GamePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
