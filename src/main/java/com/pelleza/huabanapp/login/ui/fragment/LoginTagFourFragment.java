/*
 * Shows the last step: animation entries in a three-column grid that the presenter loads and
 * delivers through handleMessage. Taps toggle each entry's favorite status, and mArrayMap collects
 * the entries the user switched from "0". The complete button is enabled only while that map is
 * non-empty. On complete, the chosen ids are joined with commas into the shared LoginTagBean,
 * finish is set, and the bean is posted on EventBus so the activity saves it instead of opening
 * another step.
 */
package com.pelleza.huabanapp.login.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.login.contract.LoginContract;
import com.pelleza.huabanapp.login.presenter.LoginPresenter;
import com.pelleza.huabanapp.login.ui.adapter.LoginTagCartoonAdapter;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.LoginTagBean;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * 标签第四个界面
 * <p>
 * 选择动漫,多选,收藏的
 */
public class LoginTagFourFragment extends me.jessyan.art.base.BaseFragment<LoginPresenter> implements LoginContract.LoginTagFour {
    @BindView(R.id.login_tag_four_rv)
    RecyclerView cartoonRV;
    @BindView(R.id.login_tag_four_complete_tv)
    TextView completeTV;

    private LoginTagCartoonAdapter adapter;
    /**
     * Keyed by adapter position; holds entries whose status the user toggled from "0" to "1".
     */
    private androidx.collection.ArrayMap<Integer, AnimationBean> mArrayMap;
    private LoginTagBean loginTagBean;
    /**
     * Reused buffer for joining ids; it is cleared before each use.
     */
    private StringBuffer mStringBuffer = new StringBuffer();

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_tag_four, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The fragment needs arguments carrying a serialized LoginTagBean under "LoginTagBean",
        // which the activity passes from step to step.
        loginTagBean = (LoginTagBean) getArguments().getSerializable("LoginTagBean");
        mArrayMap = new androidx.collection.ArrayMap<>();
        cartoonRV.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new LoginTagCartoonAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AnimationBean animationBean = (AnimationBean) adapter1.getData().get(position);
            // 0未收藏
            if (animationBean.getFavoriteStatus().endsWith("0")) {
                // 如果position不存在,添加;存在,移除
                if (mArrayMap.get(position) == null) {
                    // Trace: an entry arriving with "0" is added on the first tap and flips to
                    // "1". The second tap sees "1" and removes it, flipping back to "0". An entry
                    // arriving with "1" is not added on its first tap; it only flips to "0".
                    mArrayMap.put(position, animationBean);
                } else {
                    // 移除操作
                    mArrayMap.remove(position);
                }
            } else {// 1收藏
                // map中存在该位置,移除操作
                if (mArrayMap.get(position) != null) {
                    mArrayMap.remove(position);
                }
            }
            // The button's enabled state follows the map size, so complete can only be pressed
            // with at least one entry chosen.
            if (mArrayMap.size() > 0) {
                completeTV.setEnabled(true);
                completeTV.setSelected(true);
            } else {
                completeTV.setEnabled(false);
                completeTV.setSelected(false);
            }
            // 选中操作
            animationBean.setFavoriteStatus(animationBean.getFavoriteStatus().endsWith("0") ? "1" : "0");
            // The status is flipped after the map check above, which relies on reading the pre-tap
            // value.
            adapter.notifyDataSetChanged();
        });
        cartoonRV.setAdapter(adapter);
        // The request is asynchronous; the list arrives later in handleMessage.
        mPresenter.getAnimation(Message.obtain(this));
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @OnClick({R.id.login_tag_four_complete_tv})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tag_four_complete_tv:
                loginTagBean.finish = true;
                // Clearing first keeps a repeated press from appending the ids twice.
                mStringBuffer.setLength(0);
                // Ids follow the map's key order, not the order in which they were tapped.
                for (int i : mArrayMap.keySet()) {
                    AnimationBean bean = mArrayMap.get(i);
                    mStringBuffer.append(bean.getId()).append(",");
                }
                // Drops the trailing comma. Example: ids 3 and 7 build "3,7," and store "3,7".
                loginTagBean.setAnimation(mStringBuffer.substring(0, mStringBuffer.length() - 1));
                EventBus.getDefault().post(loginTagBean);
                break;
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only what == 1 with a List payload replaces the grid data; other messages are ignored.
        if (message.what == 1) {
            if (message.obj instanceof List) {
                List<AnimationBean> list = (List<AnimationBean>) message.obj;
                adapter.setNewInstance(list);
            }
        }
    }

    @Override
    @Nullable
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }
}
