/*
 * Renders one row per teacher evaluation report: a date column, the student's name, phone and
 * report type, a colour for the type label that depends on the type, timeline connector lines and
 * a circular student photo. The constructor takes the image loader and the application from the
 * app component of the given context, and convert uses both on every bind. The list data itself is
 * supplied from outside through the base adapter.
 */
package com.pelleza.huabanapp.teacher.ui.adpter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.utils.DateUtil;

import me.jessyan.art.http.imageloader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class TeacherEvaluateAdpter extends BaseQuickAdapter<TeacherEvaluateBean, BaseViewHolder> {
    private ImageLoader mImageLoader;//图片加载器
    private Application mApplication;//图片加载器需要的 Context

    public TeacherEvaluateAdpter(Context context) {
        super(R.layout.item_teacher_evaluate);
        me.jessyan.art.di.component.AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);

        this.mApplication = appComponent.application();
        this.mImageLoader = appComponent.imageLoader();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeacherEvaluateBean item) {
        //获取当前条目的日期
        String currentTimeStamp = item.getCreateTime();
        //获取当前日期
        String todayTimeStamp = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");

        // With no creation time, both date labels are hidden. A time whose text contains today's
        // date in yyyy-MM-dd form shows only the word for today. Otherwise the string is expected
        // in yyyy-MM-dd order with at least ten characters: characters 0 to 6 become the
        // year-month label and characters 8 to 9 the day.
        if (TextUtils.isEmpty(currentTimeStamp)) {
            helper.setVisible(R.id.tv_day, false).setVisible(R.id.tv_month, false);
        } else if (currentTimeStamp.contains(todayTimeStamp)) {
            helper.setText(R.id.tv_day, "今天");
            helper.setVisible(R.id.tv_day, true).setVisible(R.id.tv_month, false);
        } else {
            String day = currentTimeStamp.substring(8, 10);
            String month = currentTimeStamp.substring(0, 7);
            helper.setVisible(R.id.tv_day, true).setVisible(R.id.tv_month, true)
                    .setText(R.id.tv_day, day).setText(R.id.tv_month, month);

        }


        helper.setText(R.id.tv_student_name, item.getUserName())
                .setText(R.id.tv_student_phone, item.getUserPhone())
                .setText(R.id.tv_student_type, item.getReportType());

        // The connector lines form a timeline: the first row hides its top line and the last row
        // hides its bottom line, so a one-row list hides both.
        helper.setVisible(R.id.tvTopLine, helper.getAdapterPosition() != 0)
                .setVisible(R.id.tvBottomLine, helper.getAdapterPosition() != getData().size() - 1);

        String reportType = item.getReportType();
        if (reportType == null) reportType = "";//没有报告类型的条目按默认颜色显示
        // Only the three known report types recolour the type label; any other value leaves its
        // colour as it is.
        switch (reportType) {
            case "课后报告":
                helper.setTextColor(R.id.tv_student_type,getContext().getResources().getColor(R.color.text_color_red_FA6400));
                break;
            case "月评报告":
                helper.setTextColor(R.id.tv_student_type,getContext().getResources().getColor(R.color.text_color_red_FF3232));
                break;
            case "测评报告":
                helper.setTextColor(R.id.tv_student_type,getContext().getResources().getColor(R.color.text_color_blue_0091FF));
                break;
        }

        // Photo paths are relative, so the configured server address is prepended; the loader then
        // centre-crops the image and clips it to a circle.
        mImageLoader.loadImage(mApplication,
                me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(GlobalConfiguration.server() + item.getUserPhotoUrl())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .imageView(helper.getView(R.id.iv_student_img))
                        .build());
    }
}
