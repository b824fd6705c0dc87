/*
 * Shows two preference rows, and a tap on either opens the animal or the cartoon screen through
 * the framework's AppManager. It keeps no state of its own: initData and setData do nothing.
 */
package com.pelleza.huabanapp.mine.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.mine.user.presenter.UserInfoPresenter;
import com.pelleza.huabanapp.mine.user.ui.activity.AnimalActivity;
import com.pelleza.huabanapp.mine.user.ui.activity.AnimationActivity;

public class EditLikeFragment extends me.jessyan.art.base.BaseFragment<UserInfoPresenter> {
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_like, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.fragment_edit_like_animal_rl, R.id.fragment_edit_like_cartoon_rl})
    @SingleClick
    public void onClick(View view) {
        // Only the two bound row ids arrive here; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.fragment_edit_like_animal_rl:
                // AppManager starts the activity by class, so no Intent or extras are built here.
                me.jessyan.art.integration.AppManager.getAppManager().startActivity(AnimalActivity.class);
                break;
            case R.id.fragment_edit_like_cartoon_rl:
                me.jessyan.art.integration.AppManager.getAppManager().startActivity(AnimationActivity.class);
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    @Nullable
    public UserInfoPresenter obtainPresenter() {
        // The app component is obtained from mContext here, while EditBasicsFragment uses
        // mActivity.
        return new UserInfoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }
}
