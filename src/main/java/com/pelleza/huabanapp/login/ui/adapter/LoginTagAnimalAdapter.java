/*
 * Grid adapter for selectable favourite tags: each AnimationBean becomes one item_login_tag_like
 * cell, and its name view is shown selected when the bean's favoriteStatus is "1".
 */
package com.pelleza.huabanapp.login.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.AnimationBean;

import org.jetbrains.annotations.NotNull;

/**
 * 感兴趣的动物(多选)
 */
public class LoginTagAnimalAdapter extends BaseQuickAdapter<AnimationBean, BaseViewHolder> {
    public LoginTagAnimalAdapter() {
        super(R.layout.item_login_tag_like);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AnimationBean item) {
        helper.setText(R.id.tv_like_name, item.getFavoriteName());
        // 1 已选中(收藏)
        helper.getView(R.id.tv_like_name).setSelected("1".equals(item.getFavoriteStatus()));
    }
}
