package com.pelleza.huabanapp.start;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.i0;

import butterknife.BindView;

import c.j.a.d_2;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.utils.StatusBarUtil;

import h.a.a.c.c_2;

/**
 * 描述：APP入口页activity
 */

public class StartActivity extends c_2<StartPresenter> {

    @BindView(R.id.tv_jump)
    TextView tvJump;

    private d_2 mRxPermissions;

    @Override
    public int initView(@i0 Bundle savedInstanceState) {
        return R.layout.activity_start; //设置显示View
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.start_bg_color));
        mPresenter.initRxJava(tvJump);

    }

    @Override
    @i0
    public StartPresenter obtainPresenter() {
        mRxPermissions = new d_2(this);
        return new StartPresenter(h.a.a.g.a_2.x(this),mRxPermissions);
    }

}
