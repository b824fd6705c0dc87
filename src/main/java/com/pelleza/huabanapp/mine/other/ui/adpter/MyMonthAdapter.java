/*
 * Renders each PresentationBean as a row in item_my_evaluation showing its video title and the
 * first ten characters of its creation time.
 */
package com.pelleza.huabanapp.mine.other.ui.adpter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.PresentationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class MyMonthAdapter extends BaseQuickAdapter<PresentationBean, BaseViewHolder> {
    public MyMonthAdapter() {
        super(R.layout.item_my_evaluation);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PresentationBean item) {
        // createTime must be non-null and at least ten characters long; substring(0, 10) keeps
        // "yyyy-MM-dd" from a full timestamp and throws on shorter input.
        String createTime = item.getCreateTime();
        baseViewHolder.setText(R.id.item_my_evaluation_title_tv, item.getVideoTitle())
                .setText(R.id.item_my_evaluation_title_date, createTime.substring(0, 10));
    }
}
