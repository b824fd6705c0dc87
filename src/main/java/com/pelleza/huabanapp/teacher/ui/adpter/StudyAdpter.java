package com.pelleza.huabanapp.teacher.ui.adpter;

import android.widget.TextView;

import c.b.a.d.a.f_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.StudyPlanBean;

import j.d.a.e_2;

public class StudyAdpter extends f_2<StudyPlanBean, BaseViewHolder> {
    public StudyAdpter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(@e_2 BaseViewHolder helper, StudyPlanBean item) {
        TextView tv_course_planning = helper.getView(R.id.tv_course_planning);
        tv_course_planning.setSelected(item.isCheck());

        helper.setText(R.id.tv_course_planning, item.getCourseLabel());
    }
}
