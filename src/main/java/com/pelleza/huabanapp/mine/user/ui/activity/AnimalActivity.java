/*
 * Lets the user pick several favourites from a three-column grid, then saves the picks. initData
 * asks the presenter for the list of the given type, and handleMessage receives it and fills the
 * adapter. Each tap flips an item's favoriteStatus in place. The header's right button gathers the
 * selected items, stores them as JSON in shared preferences, posts an EventBus event and closes
 * the screen. Type, adapter and title come from the constructor, so a subclass only needs a
 * no-argument constructor that passes other values.
 */
package com.pelleza.huabanapp.mine.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.config.Constants;
import com.pelleza.huabanapp.app.config.EventConfig;
import com.pelleza.huabanapp.app.event.MessageEvent;
import com.pelleza.huabanapp.login.ui.adapter.LoginTagAnimalAdapter;
import com.pelleza.huabanapp.mine.user.presenter.LikePresenter;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.LikesBean;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.DataHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 喜欢的动物(多选)，喜欢的动画见AnimationActivity
 */
public class AnimalActivity extends BaseActivity<LikePresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    //喜好类型 0-动物 1-动画
    private final String type;
    private final LoginTagAnimalAdapter mAdapter;
    private final String title;

    /**
     * Android creates the activity through this no-argument constructor, so it fixes the animal
     * type "0".
     */
    public AnimalActivity() {
        this("0", new LoginTagAnimalAdapter(), "喜欢的动物");
    }

    protected AnimalActivity(String type, LoginTagAnimalAdapter adapter, String title) {
        this.type = type;
        this.mAdapter = adapter;
        this.title = title;
    }

    @Override
    @Nullable
    public LikePresenter obtainPresenter() {
        return new LikePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_like;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(title);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //点击切换选中
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnimationBean item = mAdapter.getItem(position);
            // Any status other than "1", null included, becomes "1"; the row is then redrawn so
            // the tag's selected state follows.
            item.setFavoriteStatus("1".equals(item.getFavoriteStatus()) ? "0" : "1");
            adapter.notifyItemChanged(position);
        });
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getAnimation(type, Message.obtain(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only what == 1 is handled, and its obj is cast unchecked to a list of AnimationBean;
        // setNewInstance replaces the adapter data.
        if (message.what == 1) {
            mAdapter.setNewInstance((List<AnimationBean>) message.obj);
        }
    }

    //保存选中的喜好，编辑资料页据此更新草稿
    @OnClick(R.id.head_right_tv)
    @SingleClick
    public void onViewClicked(View view) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Example: items with ids 3, 5 and 7, where 3 and 7 have status "1", give likeId "3,7",
        // and their names are joined the same way.
        for (AnimationBean bean : mAdapter.getData()) {
            if ("1".equals(bean.getFavoriteStatus())) {
                ids.add(bean.getId());
                names.add(bean.getFavoriteName());
            }
        }
        LikesBean likesBean = new LikesBean();
        likesBean.setType(Integer.parseInt(type));
        likesBean.setLikeId(TextUtils.join(",", ids));
        likesBean.setLikeName(TextUtils.join(",", names));
        // Type "0" uses LIKES0 and saveLikes0; any other type uses LIKES1 and saveLikes1.
        boolean animal = type.equals("0");
        DataHelper.setStringSF(this, animal ? Constants.LIKES0 : Constants.LIKES1, new Gson().toJson(likesBean));
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.what = animal ? EventConfig.saveLikes0 : EventConfig.saveLikes1;
        messageEvent.obj = likesBean;
        EventBus.getDefault().post(messageEvent);
        finish();
    }
}
