package com.pelleza.huabanapp.course.ui.activity;

import android.os.Bundle;

import androidx.annotation.i0;

import cn.jzvd.z;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.presener.PlayerPresenter;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.utils.StatusBarUtil;
import com.pelleza.huabanapp.widget.jzvd.JZMediaIjk;
import com.pelleza.huabanapp.widget.jzvd.JzvdStdLockScreen;

import h.a.a.c.c_2;

import me.jessyan.autosize.internal.CustomAdapt;

public class PlayerLiveActivity extends c_2<PlayerPresenter> implements CustomAdapt {
    private LsnDetailSubsectionDean lsnDetail;

    @Override
    public int initView(@i0 Bundle savedInstanceState) {
        return R.layout.activity_supervod_player_live;
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        lsnDetail = (LsnDetailSubsectionDean) getIntent().getSerializableExtra("lsnDetail");
        String liveUrl = getIntent().getStringExtra("liveUrl");
        StatusBarUtil.setNavigationBarStatusBarTranslucent(this);
        z.startFullscreenDirectly(this, JzvdStdLockScreen.class, liveUrl, lsnDetail.getVedioTitle(), JZMediaIjk.class);
    }

    @Override
    public void onBackPressed() {
        if (z.backPress()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        z.goOnPlayOnResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        z.releaseAllVideos();
    }

    @i0
    @Override
    public PlayerPresenter obtainPresenter() {
        return new PlayerPresenter(h.a.a.g.a_2.x(this));
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
