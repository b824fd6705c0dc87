/*
 * Renders each MineOrderBean as an order row in item_mine_order, showing its class title and
 * phase.
 */
package com.pelleza.huabanapp.mine.other.ui.adpter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.MineOrderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class MineOrderAdapter extends BaseQuickAdapter<MineOrderBean, BaseViewHolder>{
    public MineOrderAdapter() {
        super(R.layout.item_mine_order);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MineOrderBean item) {
        // A null or empty title becomes "", while the phase is passed to setText as it is.
        baseViewHolder.setText(R.id.item_mine_order_title_tv, TextUtils.isEmpty(item.getClassTitle()) ? "" : item.getClassTitle())
        .setText(R.id.item_mine_order_content_tv,item.getClassPhase());
    }
}
