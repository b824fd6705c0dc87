package com.pelleza.huabanapp.artgallery.ui.adpter;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import c.b.a.d.a.f_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;

import h.a.a.e.e.c_2;

import j.d.a.e_2;

public class ArtGalleryAdpter extends f_2<ArtGalleryBean, BaseViewHolder> {

    private Application mApplication;
    private c_2 mImageLoader;

    public ArtGalleryAdpter(Context context) {
        super(R.layout.item_artgallery);
        h.a.a.d.a.a_2 appComponent = h.a.a.g.a_2.x(context);
        mApplication = appComponent.a();
        mImageLoader = appComponent.f();
    }

    @Override
    protected void convert(@e_2 BaseViewHolder holder, ArtGalleryBean bean) {
        holder.setText(R.id.tv_artgallery_name, bean.getUserNickName())
                .setText(R.id.tv_artgallery_age, bean.getUserAge() + "岁");
        holder.getView(R.id.iv_artgallery_cover)
                .getLayoutParams().height = holder.getLayoutPosition() % 2 == 0 ? 500 : 300;//设置图片的高度
        mImageLoader.c(mApplication, c.k.a.a.c_2.e()
                .F("http://api.artworks.example" + bean.getWorksImage())// 服务器上的图片地址
                .x(true)// 是否开启磁盘缓存
                .v((ImageView) holder.getView(R.id.iv_artgallery_cover))
                .q());

        mImageLoader.c(mApplication, c.k.a.a.c_2.e()
                .F("http://api.artworks.example" + bean.getUserPhoto())// 服务器上的图片地址
                .x(true)// 是否开启磁盘缓存
                .y(true)// 设置为圆形
                .v((ImageView) holder.getView(R.id.iv_artgallery_head))
                .q());
    }
}
