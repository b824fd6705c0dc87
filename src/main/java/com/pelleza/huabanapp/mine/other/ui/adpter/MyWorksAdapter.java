package com.pelleza.huabanapp.mine.other.ui.adpter;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;

import c.b.a.d.a.BaseQuickAdapter;
import c.k.a.a.ImageConfigBuilder;

import h.a.a.d.a.AppComponent;
import h.a.a.e.e.ImageLoader;
import h.a.a.g.ArtUtils;

import j.d.a.NotNull;

public class MyWorksAdapter extends BaseQuickAdapter<ArtGalleryBean, BaseViewHolder> {

    private ImageLoader mImageLoader;//用于加载图片的管理类
    private Application mApplication;

    public MyWorksAdapter(Context context) {
        super(R.layout.item_my_works);
        AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(context);
        mApplication = appComponent.getApplication();
        mImageLoader = appComponent.getImageLoader();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ArtGalleryBean item) {
        //按位置奇偶交替设置图片高度
        View view = baseViewHolder.getView(R.id.item_my_works_iv);
        view.getLayoutParams().height = baseViewHolder.getLayoutPosition() % 2 == 0 ? 500 : 300;
        mImageLoader.loadImage(mApplication, ImageConfigBuilder.create().url("http://api.artschool.example"+item.getWorksImage())
                .into((ImageView) baseViewHolder.getView(R.id.item_my_works_iv))
                .placeholder(R.drawable.picture_icon_data_error).build());
    }
}
