/*
 * Binds each study-plan entry to one text row, showing its course label and marking the row
 * selected when the entry is checked.
 */
package com.pelleza.huabanapp.teacher.ui.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.StudyPlanBean;

import org.jetbrains.annotations.NotNull;

public class StudyAdpter extends BaseQuickAdapter<StudyPlanBean, BaseViewHolder> {
    public StudyAdpter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudyPlanBean item) {
        // Selection is set on every bind, to true or false, so a recycled row never keeps the
        // previous entry's state.
        helper.getView(R.id.tv_course_planning).setSelected(item.isCheck());

        helper.setText(R.id.tv_course_planning, item.getCourseLabel());
    }
}
