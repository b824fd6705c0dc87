package com.pelleza.huabanapp.webview.pop;

import android.widget.TextView;

import c.b.a.d.a.f_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.CourseBean;

import j.d.a.e_2;

public class ClassAdpter extends f_2<CourseBean, BaseViewHolder> {
    public ClassAdpter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(@e_2 BaseViewHolder helper, CourseBean item) {
        TextView textView = helper.getView(R.id.tv_course_planning);
        textView.setSelected(item.isCheck());
        helper.setText(R.id.tv_course_planning,item.getClassPhase());

    }
}
