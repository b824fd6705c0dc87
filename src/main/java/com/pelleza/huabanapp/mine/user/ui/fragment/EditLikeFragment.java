package com.pelleza.huabanapp.mine.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.h0;
import androidx.annotation.i0;

import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.mine.user.presenter.UserInfoPresenter;
import com.pelleza.huabanapp.mine.user.ui.activity.AnimalActivity;
import com.pelleza.huabanapp.mine.user.ui.activity.AnimationActivity;

public class EditLikeFragment extends h.a.a.c.e_2<UserInfoPresenter> {
    @Override
    public View initView(@h0 LayoutInflater inflater, @i0 ViewGroup container, @i0 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_like, container, false);
    }

    @Override
    public void initData(@i0 Bundle savedInstanceState) {

    }

    @OnClick({R.id.fragment_edit_like_animal_rl, R.id.fragment_edit_like_cartoon_rl})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_edit_like_animal_rl:
                h.a.a.f.d_2.h().z(AnimalActivity.class);
                break;
            case R.id.fragment_edit_like_cartoon_rl:
                h.a.a.f.d_2.h().z(AnimationActivity.class);
                break;
        }
    }

    @Override
    public void setData(@i0 Object data) {

    }

    @Override
    @i0
    public UserInfoPresenter obtainPresenter() {
        return new UserInfoPresenter(h.a.a.g.a_2.x(mContext));
    }
}
