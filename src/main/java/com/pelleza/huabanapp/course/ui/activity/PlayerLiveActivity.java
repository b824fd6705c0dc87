/*
 * Plays a live stream full screen with the Jzvd player and the IJK media engine. initData reads
 * the stream URL and the lesson detail from the intent and starts playback at once. onPause
 * releases all players and onResume asks Jzvd to continue playing.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.presener.PlayerPresenter;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.utils.StatusBarUtil;
import com.pelleza.huabanapp.widget.jzvd.JZMediaIjk;
import com.pelleza.huabanapp.widget.jzvd.JzvdStdLockScreen;

import me.jessyan.art.base.BaseActivity;

import me.jessyan.autosize.internal.CustomAdapt;

public class PlayerLiveActivity extends BaseActivity<PlayerPresenter> implements CustomAdapt {
    /**
     * Lesson detail from the intent; only its title is used, as the player caption.
     */
    private LsnDetailSubsectionDean lsnDetail;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_supervod_player_live;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Needs both extras: the lesson detail supplies the title and liveUrl supplies the stream.
        lsnDetail = (LsnDetailSubsectionDean) getIntent().getSerializableExtra("lsnDetail");
        String liveUrl = getIntent().getStringExtra("liveUrl");
        StatusBarUtil.setNavigationBarStatusBarTranslucent(this);
        Jzvd.startFullscreenDirectly(this, JzvdStdLockScreen.class, liveUrl, lsnDetail.getVedioTitle(), JZMediaIjk.class);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled back, the activity is finished as well, since the
        // player fills the whole screen; otherwise normal back handling runs.
        if (Jzvd.backPress()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        Jzvd.goOnPlayOnResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Nullable
    @Override
    public PlayerPresenter obtainPresenter() {
        return new PlayerPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public boolean isBaseOnWidth() {
        // AutoSize scales this screen by width, treating it as 667 dp.
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
