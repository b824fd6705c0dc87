/*
 * Single-layout adapter for lesson detail rows. Each row shows the phase, month and week joined
 * with "-" (phase 1, month 2, week 3 gives "1-2-3"), the title as the type text, and a star view
 * marked with the report score. The cover image is loaded center-cropped from getVedioImgUrl()
 * exactly as given. Unlike LsnAdpter, no server base is prepended, so the bean must carry a full
 * URL here.
 */
package com.pelleza.huabanapp.course.ui.adpter;

import android.app.Application;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.widget.StartView;

import me.jessyan.art.http.imageloader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LsnDetailAdpter extends BaseQuickAdapter<LsnDetailSubsectionDean, BaseViewHolder> {
    private ImageLoader mImageLoader;//用于简化图片加载
    private Application mApplication;//application

    public LsnDetailAdpter(Context context) {
        super(R.layout.item_less_detail);
        // The Application and ImageLoader are taken once from the app component and reused for
        // each row's image load.
        me.jessyan.art.di.component.AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        this.mApplication = appComponent.application();
        this.mImageLoader = appComponent.imageLoader();

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LsnDetailSubsectionDean item) {
        helper
                .setText(R.id.tv_lsn_name, item.getVedioPhase()+"-"+item.getVedioMonth()+"-"+item.getVedioWeek())
                .setText(R.id.tv_lsn_type, item.getVedioTitle());
        StartView lsn_start = helper.getView(R.id.rb_lsn_start);
        lsn_start.setMark(item.getReportScore());
        mImageLoader.loadImage(mApplication, me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                .url(item.getVedioImgUrl())
                .isCenterCrop(true)
                .imageView(helper.getView(R.id.iv_lsn_img))
                .build());
    }
}
