/*
 * Renders each PresentationBean as a row in item_presentation showing its video title and the date
 * part of its creation time.
 */
package com.pelleza.huabanapp.mine.other.ui.adpter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.PresentationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class PresentationAdpter extends BaseQuickAdapter<PresentationBean,BaseViewHolder> {
    public PresentationAdpter() {
        super(R.layout.item_presentation);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PresentationBean item) {
        // createTime must be non-null and at least ten characters, since substring(0, 10) throws
        // on shorter text.
        String createTime = item.getCreateTime();
        baseViewHolder.setText(R.id.tv_presentation_name,item.getVideoTitle())
                .setText(R.id.tv_presentation_time,createTime.substring(0,10));
    }
}
