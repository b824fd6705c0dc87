/*
 * Shows the splash layout with a status bar in the start colour and hands the countdown label to
 * StartPresenter. The presenter runs the countdown and later opens the next screen.
 */
package com.pelleza.huabanapp.start;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.utils.StatusBarUtil;

import me.jessyan.art.base.BaseActivity;

/**
 * 描述：APP入口页activity
 */

public class StartActivity extends BaseActivity<StartPresenter> {

    @BindView(R.id.tv_jump)
    TextView tvJump;

    private RxPermissions mRxPermissions;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_start; //设置显示View
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.start_bg_color));
        // The countdown starts at once. requestPermissions is not called from here, so no storage
        // permission is requested on this path.
        mPresenter.initRxJava(tvJump);

    }

    @Override
    @Nullable
    public StartPresenter obtainPresenter() {
        // obtainPresenter is where the RxPermissions instance is created, so it is ready before
        // the presenter is built.
        mRxPermissions = new RxPermissions(this);
        return new StartPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this),mRxPermissions);
    }

}
