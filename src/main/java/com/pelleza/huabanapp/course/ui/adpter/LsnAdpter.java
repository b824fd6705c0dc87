package com.pelleza.huabanapp.course.ui.adpter;

import android.content.Context;
import android.widget.ImageView;

import c.b.a.d.a.c_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.widget.StartView;

import j.d.a.e_2;

public class LsnAdpter extends c_2<LsnDetailSubsectionDean, BaseViewHolder> {
    private h.a.a.e.e.c_2 mImageLoader;//用于简化图片加载
    private h.a.a.d.a.a_2 appComponent;

    public LsnAdpter(Context context) {
        appComponent = h.a.a.g.a_2.x(context);
        mImageLoader = appComponent.f();
        addItemType(0, R.layout.item_less_living);
        addItemType(2, R.layout.item_less_course);
        addItemType(3, R.layout.item_less_note);
        addItemType(4,R.layout.item_less_text);
    }

    @Override
    protected void convert(@e_2 BaseViewHolder helper, LsnDetailSubsectionDean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_less_title, item.getVedioTitle())
                        .setText(R.id.tv_less_time, String.format(getContext().getString(R.string.less_time), item.getStartTime(), item.getLiveTimes() + "小时"));
                mImageLoader.c(appComponent.a(), c.k.a.a.c_2.e()
                        .F("http://api.paintclass.example"+item.getVedioImgUrl())
                        .v((ImageView) helper.getView(R.id.iv_less_cover))
                        .q());
                break;
            case 2:
                helper.setText(R.id.tv_course_week, item.getWeek_day())
                        .setText(R.id.tv_course_title, item.getVedioTitle())
                        .setText(R.id.tv_course_desc, item.getDesc());
                StartView lsn_start = helper.getView(R.id.rb_course_start);
                lsn_start.setMark(item.getReportScore());

                mImageLoader.c(appComponent.a(), c.k.a.a.c_2.e()
                        .F("http://api.paintclass.example"+item.getVedioImgUrl())
                        .v((ImageView) helper.getView(R.id.iv_course_cover))
                        .q());

                break;
            case 3:
                helper.setText(R.id.tv_note_name, item.getVedioTitle());
                if (item.getVedioImgUrl().equals("notice")) {
                    com.bumptech.glide.c_2.E(appComponent.a()).h(R.drawable.icon_lsn_notice).k1((ImageView) helper.getView(R.id.iv_note_cover));
                } else if (item.getVedioImgUrl().equals("test")) {
                    com.bumptech.glide.c_2.E(appComponent.a()).h(R.drawable.icon_lsn_test).k1((ImageView) helper.getView(R.id.iv_note_cover));
                } else {
                    mImageLoader.c(appComponent.a(), c.k.a.a.c_2.e()
                            .F("http://api.paintclass.example" + item.getVedioImgUrl())
                            .v((ImageView) helper.getView(R.id.iv_note_cover))
                            .q());
                }
                break;
            case 4:
                helper.setText(R.id.tv_less_class_start_date,item.getVedioTitle());
                break;
            default:
                break;
        }
    }
}
