package com.pelleza.huabanapp.course.ui.adpter;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import c.b.a.d.a.f_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.widget.StartView;

import h.a.a.e.e.c_2;

import j.d.a.e_2;

public class LsnDetailAdpter extends f_2<LsnDetailSubsectionDean, BaseViewHolder> {
    private c_2 mImageLoader;//用于简化图片加载
    private Application mApplication;//application

    public LsnDetailAdpter(Context context) {
        super(R.layout.item_less_detail);
        h.a.a.d.a.a_2 appComponent = h.a.a.g.a_2.x(context);
        this.mApplication = appComponent.a();
        this.mImageLoader = appComponent.f();

    }

    @Override
    protected void convert(@e_2 BaseViewHolder helper, LsnDetailSubsectionDean item) {
        helper
                .setText(R.id.tv_lsn_name, item.getVedioPhase()+"-"+item.getVedioMonth()+"-"+item.getVedioWeek())
                .setText(R.id.tv_lsn_type, item.getVedioTitle());
        StartView lsn_start = helper.getView(R.id.rb_lsn_start);
        lsn_start.setMark(item.getReportScore());
        mImageLoader.c(mApplication, c.k.a.a.c_2.e()
                .F(item.getVedioImgUrl())
                .x(true)
                .v((ImageView) helper.getView(R.id.iv_lsn_img))
                .q());
    }
}
