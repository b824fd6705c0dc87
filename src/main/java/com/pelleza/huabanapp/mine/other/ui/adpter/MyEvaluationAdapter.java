/*
 * Renders each PresentationBean as a row in item_presentation showing its video title and the
 * first ten characters of its update time.
 */
package com.pelleza.huabanapp.mine.other.ui.adpter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.PresentationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class MyEvaluationAdapter extends BaseQuickAdapter<PresentationBean, BaseViewHolder> {
    public MyEvaluationAdapter() {
        super(R.layout.item_presentation);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PresentationBean item) {
        // substring(0, 10) expects a non-null updateTime of at least ten characters; from
        // "yyyy-MM-dd HH:mm:ss" it keeps "yyyy-MM-dd", and anything shorter throws
        // StringIndexOutOfBoundsException.
        String updateTime = item.getUpdateTime();
        baseViewHolder.setText(R.id.tv_presentation_name, item.getVideoTitle())
                .setText(R.id.tv_presentation_time, updateTime.substring(0, 10));
    }
}
