/*
 * Lets the user choose between two sex options and shows a check image on the chosen row. initData
 * reads the temporary user info and marks boy when the stored sex is 0 and girl for any other
 * value. A tap updates the marks and posts a saveSex event with 0 or 1. Unlike the basics
 * fragment, it writes nothing to storage and leaves userInfoTemp unchanged; it only posts the
 * event.
 */
package com.pelleza.huabanapp.mine.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.EventConfig;
import com.pelleza.huabanapp.app.event.MessageEvent;
import com.pelleza.huabanapp.model.entity.UserInfoTempBean;
import com.pelleza.huabanapp.utils.GsonUtil;

import me.jessyan.art.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class EditSexFragment extends me.jessyan.art.base.BaseFragment {
    @BindView(R.id.fragment_edit_sex_boy_iv)
    ImageView boyIV;
    @BindView(R.id.fragment_edit_sex_girl_iv)
    ImageView girlIV;

    /**
     * Read once in initData and not changed afterwards.
     */
    private UserInfoTempBean userInfoTemp;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_sex, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userInfoTemp = GsonUtil.getUserInfoTemp(mContext);
        if (userInfoTemp.getSex() == 0) {
            boyIV.setVisibility(View.VISIBLE);
            girlIV.setVisibility(View.GONE);
        } else {
            boyIV.setVisibility(View.GONE);
            girlIV.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.fragment_edit_sex_boy_rl, R.id.fragment_edit_sex_girl_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_edit_sex_boy_rl:
                boyIV.setVisibility(View.VISIBLE);
                girlIV.setVisibility(View.GONE);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.what = EventConfig.saveSex;
                messageEvent.obj = 0;
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.fragment_edit_sex_girl_rl:
                boyIV.setVisibility(View.GONE);
                girlIV.setVisibility(View.VISIBLE);
                // messageEvent is declared in the boy case, but its scope is the whole switch
                // block, so this case reuses the name for a fresh object. If the cases were
                // reordered, this line would need its own declaration.
                messageEvent = new MessageEvent();
                messageEvent.what = EventConfig.saveSex;
                messageEvent.obj = 1;
                EventBus.getDefault().post(messageEvent);
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    @Nullable
    public BasePresenter obtainPresenter() {
        // No presenter is used, and the Nullable contract allows returning null.
        return null;
    }
}
