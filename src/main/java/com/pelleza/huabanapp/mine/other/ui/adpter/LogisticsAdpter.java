/*
 * Binds each LogisticsBean into one item_logistics row, filling the consignee, phone, address and
 * courier number text views, and registers the copy view so the hosting screen receives taps on
 * it.
 */
package com.pelleza.huabanapp.mine.other.ui.adpter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.LogisticsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class LogisticsAdpter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {
    public LogisticsAdpter() {
        super(R.layout.item_logistics);
        // Registering this id routes taps on the copy view to the listener set by
        // LogisticsFragment; without it that listener never fires.
        addChildClickViewIds(R.id.fragment_mine_order_detail_copy_tv);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, LogisticsBean item) {
        baseViewHolder.setText(R.id.fragment_mine_order_detail_consignee_tv,item.getUserName())
                .setText(R.id.fragment_mine_order_detail_phone_tv,item.getUserPhone())
                .setText(R.id.fragment_mine_order_detail_address_tv,item.getUserAddress())
                .setText(R.id.fragment_mine_order_detail_number_tv,item.getCourierNumber());
    }
}
