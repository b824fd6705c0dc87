/*
 * Binds each CourseBean to an item_text cell. The cell's text is the class phase, and the view's
 * selected state follows the bean's check flag.
 */
package com.pelleza.huabanapp.webview.pop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.CourseBean;

import org.jetbrains.annotations.NotNull;

public class ClassAdpter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public ClassAdpter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CourseBean item) {
        TextView textView = helper.getView(R.id.tv_course_planning);
        // Setting the selected state lets state-based styling in the layout show which course is
        // checked.
        textView.setSelected(item.isCheck());
        helper.setText(R.id.tv_course_planning,item.getClassPhase());

    }
}
