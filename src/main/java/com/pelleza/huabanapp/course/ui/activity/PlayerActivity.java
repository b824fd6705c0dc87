/*
 * Plays a lesson video full screen and pauses it at timed nodes to show a preparation panel, a
 * guide or creation panel, an embedded game fragment, or a plain pause. initData parses the JSON
 * node list from the intent into nodeTime, a map whose entries hold a millisecond time, a type
 * code and a fired flag. A Timer task polls the player every 200 ms and fires the first unfired
 * node whose time has been reached. seekTo, the retry handlers and dealWithNode rewrite those same
 * flags to decide which nodes may fire again.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import cn.jzvd.JZUtils;
import cn.jzvd.JzSeekBarProListener;
import cn.jzvd.Jzvd;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.app.event.GameEvent;
import com.pelleza.huabanapp.course.contract.PlayerContract;
import com.pelleza.huabanapp.course.presener.PlayerPresenter;
import com.pelleza.huabanapp.course.ui.bean.NodeTimesBean;
import com.pelleza.huabanapp.course.ui.bean.VideoAnswer;
import com.pelleza.huabanapp.model.entity.GamePageBean;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.VideoNodeBean;
import com.pelleza.huabanapp.utils.FragmentUtil;
import com.pelleza.huabanapp.utils.StatusBarUtil;
import com.pelleza.huabanapp.utils.StorageUtils;
import com.pelleza.huabanapp.utils.VideoAnswerHelper;
import com.pelleza.huabanapp.utils.VideoHelper;
import com.pelleza.huabanapp.utils.media.MediaManager;
import com.pelleza.huabanapp.widget.jzvd.JZMediaIjk;
import com.pelleza.huabanapp.widget.jzvd.JzvdStdLockScreen;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.integration.AppManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.mvp.Message;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerActivity extends BaseActivity<PlayerPresenter> implements
        CustomAdapt, PlayerContract.View, JzvdStdLockScreen.JzVideoListener, JzSeekBarProListener {
    @BindView(R.id.jzvd_player)
    JzvdStdLockScreen mJzvdStdPL;
    @BindView(R.id.prepraration)
    ConstraintLayout prepraration;
    @BindView(R.id.iv_preparation)
    ImageView iv_preparation;
    @BindView(R.id.line_video)
    LinearLayout line_video;
    @BindView(R.id.video_complete)
    ConstraintLayout video_complete;
    @BindView(R.id.video_game)
    FrameLayout video_game;

    /**
     * Start position as "mm:ss"; convertNode turns it into milliseconds for setSeekToInAdvance.
     */
    private String node;
    /**
     * The timer compares this with each node's type: type-1 nodes fire only when it is at most 1,
     * and type-2 nodes only when it is at most 2.
     */
    private int nodeType;          //起始节点类型，决定是否弹出准备和引导节点
    /**
     * JSON array of VideoNodeBean, parsed once in initData.
     */
    private String nodesJson;
    /**
     * dealWithNode sets the flag of keys 0 to index-1 to true, so those nodes are treated as
     * already fired.
     */
    private int index;         //序号小于该值的节点不再触发

    private LsnDetailSubsectionDean lsnDetail;
    /**
     * Millisecond time of the last node whose description carries the guide marker, or -1 if there
     * is none; earlier nodes get beforeAnimation, and seekTo uses it to choose push-control
     * visibility.
     */
    private int tempAnimation = -1;
    /**
     * Zero means no retry target was recorded, so retry only calls the player's pause method
     * without seeking.
     */
    private long mRrevious;//重新播放加载上一个节点时间
    /**
     * Key of the node that fired last; retry clears this node's flag so it can fire again.
     */
    private int mCurrentPostion;//当前节点位置
    /**
     * Sampled by the timer task on each tick and sent to saveLookTime in onStop and onComplete.
     */
    private long currentPosition;//切换前后台保存进度数据

    /**
     * Created in startTimer and set to null in onStop, so onStart can tell that a new Timer is
     * needed; a cancelled java.util.Timer cannot schedule again.
     */
    protected Timer UPDATE_PROGRESS_TIMER;      //计时器
    protected PrePratationTimerTask mPrePratationTimerTask;     //计时器任务
    private Gson mGson;
    private List<VideoNodeBean> mVideoNodeBeans;
    /**
     * Keys run 0..n-1 in node-list order; every loop here reads get(j) for j below size(), which
     * relies on keys being contiguous.
     */
    private Map<Integer, NodeTimesBean> nodeTime;           //回调时间集合节点


    @Override
    public void backClick() {
        // Closes the screen and stops node polling.
        finish();
        cancelTimerTask();
    }

    @OnClick({R.id.head_back_iv, R.id.video_complete_back_iv, R.id.iv_course_next,
            R.id.iv_course_retry, R.id.iv_preparation_re, R.id.iv_preparation})
    public void onClick(View v) {
        // Retry, preparation and next all end by showing the video area with the overlays hidden
        // and calling MediaManager.release.
        switch (v.getId()) {
            case R.id.video_complete_back_iv:
            case R.id.head_back_iv:
                finish();
                break;
            case R.id.iv_course_retry:
            case R.id.iv_preparation_re:
                // No earlier section time was recorded by getRrevious, so there is nothing to seek
                // back to.
                if (mRrevious == 0) {
                    timber.log.Timber.tag("wlx").d("重新播放  上个节点设置失败");
                    mJzvdStdPL.onPause();
                } else {
                    // The seek target is set before the player call, so the player resumes from
                    // the earlier section time.
                    mJzvdStdPL.setSeekToInAdvance(mRrevious);
                    if (!nodeTime.isEmpty()) {
                        mJzvdStdPL.addState = 9;
                        // Clearing only the current node's flag re-arms it, so it fires again when
                        // playback reaches it after the jump back; nodes between the two times
                        // keep their flags.
                        nodeTime.get(mCurrentPostion).setFlag(false);
                    }
                    timber.log.Timber.tag("wlx").d("重新播放  上个节点设置成功 开始播放");
                    mJzvdStdPL.onPause();
                }
                // Video area and push controls visible; preparation, completion and game panels
                // hidden.
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                MediaManager.release();
                break;
            case R.id.iv_preparation:
                mJzvdStdPL.onPause();
                // Unlike retry and next, this path leaves the push controls hidden.
                setAllControlsVisiblity(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                MediaManager.release();
                break;
            case R.id.iv_course_next:
                mJzvdStdPL.onPause();
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                MediaManager.release();
                break;
            default:
                break;
        }
    }

    //    保存观看时间
    @Override
    protected void onStop() {
        super.onStop();
        mJzvdStdPL.stopCameraPreview();
        // Saves the last position the timer sampled, formatted by JZUtils.stringForTime.
        mPresenter.saveLookTime(lsnDetail.getId(), JZUtils.stringForTime(currentPosition), Message.obtain(this));
        // Cancelling and nulling the Timer lets onStart build a new one when the screen returns.
        cancelTimerTask();
        UPDATE_PROGRESS_TIMER = null;
        timber.log.Timber.tag("wlx").d("onStop");
    }

    @Override
    public boolean useEventBus() {
        // Registers this activity with EventBus so changeControlsVisiblity receives GameEvent.
        return true;
    }

    //  控制控件的显示与关闭
    private void setAllControlsVisiblity(int lineVideo, int controlsVisiblity,
                                         int pRrepration, int complete, int gamevisibility) {
        // Passing type 0 leaves the completion panel background unchanged.
        setAllControlsVisiblity(lineVideo, controlsVisiblity, pRrepration, complete, gamevisibility, 0);
    }

    /**
     * Runs on the main thread because it changes views; when a game ends, it hides the game
     * container and shows the video with push controls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeControlsVisiblity(GameEvent event) {
        timber.log.Timber.tag("wlx").d("游戏结束");
        mJzvdStdPL.onPause();
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        MediaManager.release();
    }

    //  控制控件的显示与关闭
    private void setAllControlsVisiblity(int lineVideo, int controlsVisiblity,
                                         int pRrepration, int complete, int gamevisibility, int type) {
        // The first argument controls both the video container and the player itself; the second
        // goes to the player's push controls.
        line_video.setVisibility(lineVideo);
        mJzvdStdPL.setVisibility(lineVideo);
        mJzvdStdPL.setPushVisibility(controlsVisiblity);
        video_complete.setVisibility(complete);
        video_game.setVisibility(gamevisibility);
        // Type 1 comes from guide nodes and type 2 from creation nodes, each giving the completion
        // panel its own background.
        if (type == 1) {
            video_complete.setBackgroundResource(R.drawable.donghuayindaobg);
        } else if (type == 2) {
            video_complete.setBackgroundResource(R.drawable.huihuachuangzuobg);
        }
        prepraration.setVisibility(pRrepration);
    }

    //    释放视频资源
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player instance whenever the activity leaves the foreground; onStart
        // restarts node polling on return.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports that it handled the press, the activity still finishes and
        // stops the timer; otherwise default back handling runs.
        if (Jzvd.backPress()) {
            finish();
            cancelTimerTask();
            return;
        }
        super.onBackPressed();
    }

    private void cancelTimerTask() {
        // Null checks cover calls made before startTimer ran or when no nodes exist; the fields
        // are not cleared here.
        if (UPDATE_PROGRESS_TIMER != null) {
            UPDATE_PROGRESS_TIMER.cancel();
        }

        if (mPrePratationTimerTask != null) {
            mPrePratationTimerTask.cancel();
        }
    }

    //    游戏节点暂停和节点回调
    public class PrePratationTimerTask extends TimerTask {
        private WeakReference<JzvdStdLockScreen> mStdLockScreenWeakReference;
        private WeakReference<PlayerActivity> mPlayerActivityWeakReference;
        /**
         * The same map instance as nodeTime, so flag changes made by seekTo and retry are seen on
         * the next tick.
         */
        private Map<Integer, NodeTimesBean> mTime;

        public PrePratationTimerTask(Map<Integer, NodeTimesBean> mTime, JzvdStdLockScreen jzvdStdLockScreen,
                                     PlayerActivity playerActivity) {
            this.mTime = mTime;
            this.mStdLockScreenWeakReference = new WeakReference<>(jzvdStdLockScreen);
            this.mPlayerActivityWeakReference = new WeakReference<>(playerActivity);
        }

        @Override
        public void run() {
            mStdLockScreenWeakReference.get().post(() -> {
                mPlayerActivityWeakReference.get().currentPosition = mStdLockScreenWeakReference.get().
                        getCurrentPositionWhenPlaying();
                timber.log.Timber.tag("wlx").i("当前时间 " + JZUtils.stringForTime(mStdLockScreenWeakReference.get().
                        getCurrentPositionWhenPlaying()));
                // Keys are scanned from 0 upward, and each branch returns after firing, so at most
                // one node fires per 200 ms tick, earliest key first. For example, with key 0 at
                // 10000 (flagged) and key 1 at 20000 (unflagged), a position of 20100 fires key 1.
                Set<Integer> set = mTime.keySet();
                for (int j = 0; j < set.size(); j++) {
                    // A node is ready once the position has reached its time and its flag is still
                    // false; a node whose type matches no branch below stays unflagged and is
                    // passed over on every tick.
                    if (mStdLockScreenWeakReference.get().getCurrentPositionWhenPlaying() >= mTime.get(j).getTime()
                            && !(mTime.get(j).isFlag())) {

                        // When nodeType is above 1, this node never fires and stays unflagged.
                        if (mTime.get(j).getTimeType() == 1 && nodeType <= 1) {
                            timber.log.Timber.tag("wlx").d("画材准备");
                            mStdLockScreenWeakReference.get().onPause();
                            mPlayerActivityWeakReference.get().setAllControlsVisiblity(View.GONE
                                    , View.GONE, View.VISIBLE, View.GONE, View.GONE);
                            mTime.get(j).setFlag(true);
                            return;
                        }
                        if (mTime.get(j).getTimeType() == 2 && nodeType <= 2) {
                            timber.log.Timber.tag("wlx").d("动画引导");
                            mStdLockScreenWeakReference.get().onPause();
                            mPlayerActivityWeakReference.get().setAllControlsVisiblity(View.GONE
                                    , View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, 1);
                            // Records this node as current and sets the retry target to the
                            // nearest earlier preparation, guide or creation node.
                            mPlayerActivityWeakReference.get().getRrevious(j, 0);
                            mTime.get(j).setFlag(true);
                            return;
                        }
                        // Node types 3, 4, 5 and 6 map to game types 1, 4, 2 and 3;
                        // FragmentUtil.gameChangeFragment builds the fragment, which is shown in
                        // the game container while the video is paused.
                        if (mTime.get(j).getTimeType() == 3) {
                            timber.log.Timber.tag("wlx").d("选择游戏");
                            mStdLockScreenWeakReference.get().onPause();
                            mPlayerActivityWeakReference.get().setAllControlsVisiblity(View.GONE
                                    , View.GONE, View.GONE, View.GONE, View.VISIBLE);
                            GamePageBean gamePageBean = new GamePageBean();
                            gamePageBean.gameType = 1;
                            gamePageBean.gameData = mTime.get(j).getNodeBean();
                            gamePageBean.isVideoNode = true;
                            mPlayerActivityWeakReference.get().replace(FragmentUtil.gameChangeFragment(gamePageBean), gamePageBean.gameType + "");
                            mTime.get(j).setFlag(true);
                            return;
                        }
                        if (mTime.get(j).getTimeType() == 4) {
                            timber.log.Timber.tag("wlx").d("找茬游戏");
                            mStdLockScreenWeakReference.get().onPause();
                            mPlayerActivityWeakReference.get().setAllControlsVisiblity(View.GONE
                                    , View.GONE, View.GONE, View.GONE, View.VISIBLE);
                            GamePageBean gamePageBean = new GamePageBean();
                            gamePageBean.gameType = 4;
                            gamePageBean.gameData = mTime.get(j).getNodeBean();
                            gamePageBean.isVideoNode = true;
                            mPlayerActivityWeakReference.get().replace(FragmentUtil.gameChangeFragment(gamePageBean), gamePageBean.gameType + "");
                            mTime.get(j).setFlag(true);
                            return;
                        }
                        if (mTime.get(j).getTimeType() == 5) {
                            timber.log.Timber.tag("wlx").d("拼图游戏");
                            mStdLockScreenWeakReference.get().onPause();
                            mPlayerActivityWeakReference.get().setAllControlsVisiblity(View.GONE
                                    , View.GONE, View.GONE, View.GONE, View.VISIBLE);
                            GamePageBean gamePageBean = new GamePageBean();
                            gamePageBean.gameType = 2;
                            gamePageBean.gameData = mTime.get(j).getNodeBean();
                            gamePageBean.isVideoNode = true;
                            mPlayerActivityWeakReference.get().replace(FragmentUtil.gameChangeFragment(gamePageBean), gamePageBean.gameType + "");
                            mTime.get(j).setFlag(true);
                            return;
                        }
                        if (mTime.get(j).getTimeType() == 6) {
                            timber.log.Timber.tag("wlx").d("DIV游戏");
                            mStdLockScreenWeakReference.get().onPause();
                            mPlayerActivityWeakReference.get().setAllControlsVisiblity(View.GONE
                                    , View.GONE, View.GONE, View.GONE, View.VISIBLE);
                            GamePageBean gamePageBean = new GamePageBean();
                            gamePageBean.gameType = 3;
                            gamePageBean.gameData = mTime.get(j).getNodeBean();
                            gamePageBean.isVideoNode = true;
                            mPlayerActivityWeakReference.get().replace(FragmentUtil.gameChangeFragment(gamePageBean), gamePageBean.gameType + "");
                            mTime.get(j).setFlag(true);
                            return;
                        }
                        if (mTime.get(j).getTimeType() == 7) {
                            timber.log.Timber.tag("wlx").d("绘画创作");
                            mStdLockScreenWeakReference.get().onPause();
                            mPlayerActivityWeakReference.get().setAllControlsVisiblity(View.GONE
                                    , View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, 2);
                            mTime.get(j).setFlag(true);
                            mPlayerActivityWeakReference.get().getRrevious(j, 0);
                            return;
                        }
                        // Plain pause uses the player's one-argument onPause; push controls stay
                        // hidden for nodes before the guide node, and the retry target becomes the
                        // previous key's time.
                        if (mTime.get(j).getTimeType() == 0) {
                            timber.log.Timber.tag("wlx").d("视频暂停");
                            mStdLockScreenWeakReference.get().onPause(0);
                            mPlayerActivityWeakReference.get().setAllControlsVisiblity(View.VISIBLE,
                                    mTime.get(j).isBeforeAnimation() ? View.GONE : View.VISIBLE, View.GONE, View.GONE, View.GONE);
                            mPlayerActivityWeakReference.get().getRrevious(j, 1);
                            mTime.get(j).setFlag(true);
                            return;
                        }
                    }
                }
            });
        }
    }

    //      加载游戏节点fragment
    private void replace(Fragment fragment, String tag) {
        // Swaps the fragment in the game container for the new game fragment; the tag argument is
        // not passed to the transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.video_game, fragment, null).commit();
    }

    /**
     * 记录当前节点位置，并设置重新播放时的上个节点时间
     */
    public void getRrevious(int j, int type) {
        mCurrentPostion = j;
        timber.log.Timber.tag("wlx").d("当前节点" + j + " 节点" + nodeTime.get(j).isFlag() + "  时间 " + JZUtils.stringForTime(nodeTime.get(j).getTime()));
        // Key 0 has no earlier node, so mRrevious keeps its previous value (0 at first).
        if (j < 1) return;
        if (type == 0) {
            // Searches backward for the nearest preparation, guide or creation node. For example,
            // with key 0 = type 1 at 5000, key 1 = game at 30000 and key 2 = guide at 60000,
            // firing key 2 skips key 1 and sets mRrevious to 5000.
            for (int m = j - 1; m >= 0; m--) {
                NodeTimesBean nodeTimesBean = nodeTime.get(m);
                if (nodeTimesBean.getTimeType() == 1 || nodeTimesBean.getTimeType() == 2 || nodeTimesBean.getTimeType() == 7) {
                    setRrevious(nodeTimesBean.getTime());
                    timber.log.Timber.tag("wlx").d("设置 上个节点 时间为" + JZUtils.stringForTime(nodeTimesBean.getTime()));
                    break;
                }
            }
        } else if (type == 1) {
            // The previous key is used whatever its type; for example, a pause at key 4 with key 3
            // at 42000 sets the retry target to 42000.
            if (j - 1 >= 0) {
                NodeTimesBean nodeTimesBean = nodeTime.get(j - 1);
                setRrevious(nodeTimesBean.getTime());
                timber.log.Timber.tag("wlx").d("设置 上个暂停节点 时间为" + JZUtils.stringForTime(nodeTimesBean.getTime()));
            }
        }
    }

    private void setRrevious(long rrevious) {
        timber.log.Timber.tag("wlx").d("上个节点设置成功   " + JZUtils.stringForTime(rrevious));
        mRrevious = rrevious;
    }

    @Override
    public int initView(@NonNull Bundle savedInstanceState) {
        return R.layout.activity_supervod_player;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        // Gson comes from the app component and parses the node list below.
        mGson = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).gson();
//        获取视频信息
        lsnDetail = (LsnDetailSubsectionDean) getIntent().getSerializableExtra("lsnDetail");
        node = getIntent().getStringExtra("node");
        nodeType = getIntent().getIntExtra("nodeType", 0);
        nodesJson = getIntent().getStringExtra("gson");
        index = getIntent().getIntExtra("index", 0);
        //        记录视频节点
        mVideoNodeBeans = mGson.fromJson(nodesJson, new com.google.gson.reflect.TypeToken<List<VideoNodeBean>>() {
        }.getType());
        nodeTime = new HashMap<>();
        if (!mVideoNodeBeans.isEmpty()) dealWithNode(mVideoNodeBeans);
        //节点信息录入成功之后再开始计时
        if (!nodeTime.isEmpty()) {
            startTimer(nodeTime, mJzvdStdPL);
        }
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Clears stored answers so onComplete and onDestroy report only this session's games.
        VideoAnswerHelper.clear(this);
        setTitle("");
        StatusBarUtil.setNavigationBarStatusBarTranslucent(this);
        mJzvdStdPL.setJzVideoListener(this);
        mJzvdStdPL.setJzSeekBarProListener(this);
        com.bumptech.glide.Glide.with(this).load(GlobalConfiguration.server() + lsnDetail.getVedioImgUrl())
                .into(mJzvdStdPL.posterImageView);
        // Example: node "01:30" starts playback at (1*60+30)*1000 = 90000 ms.
        mJzvdStdPL.setSeekToInAdvance(convertNode(node));
        String filePath = lsnDetail.getVedioPath();
        // Keeps the part of the path from the last "/" onward, slash included, and plays the file
        // of that name in the individual cache directory.
        String md5 = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
        mJzvdStdPL.setUp(new File(StorageUtils.getIndividualCacheDirectory(this), md5)
                .getAbsolutePath(), lsnDetail.getVedioTitle(), Jzvd.SCREEN_FULLSCREEN, JZMediaIjk.class);
        // Playback starts first, then the player switches to full screen.
        mJzvdStdPL.startVideo();
        mJzvdStdPL.gotoScreenFullscreen();
    }

    @Override
    protected void onDestroy() {
        //        记录视频答题信息
        VideoAnswer videoAnswer = VideoAnswerHelper.getVideoAnswer(this);
        if (videoAnswer != null) {
            mPresenter.saveGame(videoAnswer.getAnswer(), videoAnswer.getHits(),
                    lsnDetail.getId(), Message.obtain(this));
        }
        super.onDestroy();
    }

    @Override
    public float getSizeInDp() {
        // AutoSize scales the layout to a 375 dp design size along the height, because
        // isBaseOnWidth returns false.
        return 375;
    }


    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @NonNull
    @Override
    public PlayerPresenter obtainPresenter() {
        return new PlayerPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 时间转换
     */
    private int convertNode(String node) {
        // Splits "mm:ss" into minutes and seconds and returns milliseconds; for example, "02:30"
        // gives (2*60+30)*1000 = 150000. Only the first two parts are read, and a non-numeric part
        // throws NumberFormatException.
        String[] nows = node.split(":");
        return (Integer.valueOf(nows[0]) * 60 + Integer.valueOf(nows[1])) * 1000;
    }

    /**
     * 处理节点
     */
    private void dealWithNode(List<VideoNodeBean> vedioNodes) {
        NodeTimesBean nodeTimesBean;
        for (int i = 0; i < vedioNodes.size(); i++) {
            VideoNodeBean nodeBean = vedioNodes.get(i);
            // A timeType 2 node is a game: game type strings "0" to "3" map to node types 3 to 6,
            // and the game info travels with the node.
            if (nodeBean.getTimeType() == 2) {              //游戏节点
                if (nodeBean.getGameInfoDO() != null && nodeBean.getGameInfoDO().getGameType().equals("0")) {
                    nodeTimesBean = new
                            NodeTimesBean(convertNode(vedioNodes.get(i).getTimeValue())
                            , false, 3, vedioNodes.get(i).getTimeDesc());
                    nodeTimesBean.setNodeBean(nodeBean.getGameInfoDO());
                } else if (nodeBean.getGameInfoDO() != null && nodeBean.getGameInfoDO().getGameType().equals("1")) {
                    nodeTimesBean = new
                            NodeTimesBean(convertNode(vedioNodes.get(i).getTimeValue())
                            , false, 4, vedioNodes.get(i).getTimeDesc());
                    nodeTimesBean.setNodeBean(nodeBean.getGameInfoDO());
                } else if (nodeBean.getGameInfoDO() != null && nodeBean.getGameInfoDO().getGameType().equals("2")) {
                    nodeTimesBean = new
                            NodeTimesBean(convertNode(vedioNodes.get(i).getTimeValue())
                            , false, 5, vedioNodes.get(i).getTimeDesc());
                    nodeTimesBean.setNodeBean(nodeBean.getGameInfoDO());
                } else if (nodeBean.getGameInfoDO() != null && nodeBean.getGameInfoDO().getGameType().equals("3")) {
                    nodeTimesBean = new
                            NodeTimesBean(convertNode(vedioNodes.get(i).getTimeValue())
                            , false, 6, vedioNodes.get(i).getTimeDesc());
                    nodeTimesBean.setNodeBean(nodeBean.getGameInfoDO());
                } else {
                    //没有游戏信息或游戏类型不认识：占住序号，不触发任何节点
                    nodeTimesBean = new NodeTimesBean(convertNode(nodeBean.getTimeValue()), false, -1, nodeBean.getTimeDesc());
                }
            } else if (nodeBean.getTimeType() == 1) {
                if (nodeBean.getTimeDesc() != null && nodeBean.getTimeDesc().contains("画材准备")) {
                    nodeTimesBean = new NodeTimesBean(convertNode(nodeBean.getTimeValue())
                            , false, 1, nodeBean.getTimeDesc());
                } else if (nodeBean.getTimeDesc() != null && nodeBean.getTimeDesc().contains("动画引导")) {
                    // Later guide nodes overwrite this value, so the last guide node in the list
                    // wins.
                    tempAnimation = convertNode(nodeBean.getTimeValue());
                    nodeTimesBean = new NodeTimesBean(convertNode(nodeBean.getTimeValue())
                            , false, 2, nodeBean.getTimeDesc());
                } else if (nodeBean.getTimeDesc() != null && nodeBean.getTimeDesc().contains("绘画创作")) {
                    nodeTimesBean = new NodeTimesBean(convertNode(nodeBean.getTimeValue())
                            , false, 7, nodeBean.getTimeDesc());
                } else {
                    nodeTimesBean = new NodeTimesBean(convertNode(nodeBean.getTimeValue())
                            , false, 0, nodeBean.getTimeDesc());
                }
            } else {
                // Any other timeType is stored as is and fires only if it matches a branch in the
                // timer task.
                nodeTimesBean = new NodeTimesBean(convertNode(nodeBean.getTimeValue())
                        , false, nodeBean.getTimeType(), nodeBean.getTimeDesc());
            }
            // Using the list position as the key keeps the keys contiguous from 0.
            nodeTime.put(i, nodeTimesBean);
        }
        // Runs as a second pass because tempAnimation is only final after every node has been
        // read.
        for (int i = 0; i < nodeTime.keySet().size(); i++) {
            if (tempAnimation != -1 && nodeTime.get(i).getTime() < tempAnimation)
                nodeTime.get(i).setBeforeAnimation(true);
        }
        // Nodes before the start index are marked as fired so that starting mid-lesson skips them.
        if (index > 0) {
            for (int i = 0; i < index; i++) {
                nodeTime.get(i).setFlag(true);
            }
        }
        timber.log.Timber.tag("WLXS").d("处理后的节点 " + new Gson().toJson(nodeTime));
    }

    private void startTimer(Map<Integer, NodeTimesBean> map, JzvdStdLockScreen screen) {
        // Starts at once and repeats with a fixed 200 ms delay between runs.
        UPDATE_PROGRESS_TIMER = new Timer();
        mPrePratationTimerTask = new PrePratationTimerTask(map, screen, this);
        UPDATE_PROGRESS_TIMER.schedule(mPrePratationTimerTask, 0L, 200L);
    }

    @Override
    public void onComplete() {
        // Reports completion, saves the watch time and any answers, opens the story screen for
        // this video, updates the stored video entity, then finishes and stops polling.
        mPresenter.videoCallBack(lsnDetail.getId(), Message.obtain(this));
        mPresenter.saveLookTime(lsnDetail.getId(), JZUtils.stringForTime(currentPosition), Message.obtain(this));
        VideoAnswer videoAnswer = VideoAnswerHelper.getVideoAnswer(this);
        if (videoAnswer != null) {
            mPresenter.saveGame(videoAnswer.getAnswer(), videoAnswer.getHits(),
                    lsnDetail.getId(), Message.obtain(this));
        }
        Intent intent = new Intent(this, PaintingStoryActivity.class);
        intent.putExtra("videoId", String.valueOf(lsnDetail.getId()));
        AppManager.getAppManager().startActivity(intent);
        VideoHelper.updateVideoEntity(this, Long.valueOf(lsnDetail.getId()), "6");
        finish();
        cancelTimerTask();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mJzvdStdPL.startCameraPreview();
        //从后台回来，重新开始节点计时（首次由 initData 开始）
        if (UPDATE_PROGRESS_TIMER == null && !nodeTime.isEmpty()) {
            startTimer(nodeTime, mJzvdStdPL);
        }
    }

    @Override
    public void videoNext() {
        // Player-side counterpart of the next button, using the player's back/next pause and
        // passing -1 for push visibility.
        mJzvdStdPL.onBackNextPause();
        setAllControlsVisiblity(View.VISIBLE, -1, View.GONE, View.GONE, View.GONE);
        MediaManager.release();
    }

    @Override
    public void videoBack() {
        // Player-side counterpart of the retry button: seek to mRrevious if one was set and re-arm
        // the current node.
        if (mRrevious == 0) {
            timber.log.Timber.tag("wlx").d("重新播放  上个节点设置失败");
            mJzvdStdPL.onBackNextPause();
        } else {
            mJzvdStdPL.setSeekToInAdvance(mRrevious);
            if (!nodeTime.isEmpty()) {
                mJzvdStdPL.addState = 9;
                nodeTime.get(mCurrentPostion).setFlag(false);
            }
            timber.log.Timber.tag("wlx").d("重新播放  上个节点设置成功 开始播放");
            mJzvdStdPL.onBackNextPause();
        }
        setAllControlsVisiblity(View.VISIBLE, -1, View.GONE, View.GONE, View.GONE);
        MediaManager.release();
    }

    @Override
    public void seekTo(long seekToTime) {
        // Nodes strictly before the target are marked fired and the rest are re-armed. For
        // example, with nodes at 10000, 20000 and 30000 and a seek to 20000, key 0 becomes true
        // while keys 1 and 2 become false, so key 1 fires on the next tick.
        Set<Integer> set = nodeTime.keySet();
        for (int j = 0; j < set.size(); j++) {
            if (nodeTime.get(j).getTime() < seekToTime) {
                nodeTime.get(j).setFlag(true);
            } else {
                nodeTime.get(j).setFlag(false);
            }
        }
        // Push controls are hidden when the seek lands at or before the guide node; with no guide
        // node (-1), any seek of 0 or more shows them.
        mJzvdStdPL.setPushVisibility(tempAnimation >= seekToTime ? View.GONE : View.VISIBLE);
    }
}
