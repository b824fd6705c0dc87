/*
 * RecyclerView adapter that binds each gallery entry to an item showing the author's name, the
 * author's age, a work cover and a round avatar. Both images are fetched through the framework
 * image loader, using the server base address plus the relative paths held in the bean.
 */
package com.pelleza.huabanapp.artgallery.ui.adpter;

import android.app.Application;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;

import me.jessyan.art.http.imageloader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class ArtGalleryAdpter extends BaseQuickAdapter<ArtGalleryBean, BaseViewHolder> {

    private Application mApplication;
    private ImageLoader mImageLoader;

    /**
     * The application and the image loader both come from the AppComponent reached through the
     * given context.
     */
    public ArtGalleryAdpter(Context context) {
        super(R.layout.item_artgallery);
        me.jessyan.art.di.component.AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        mApplication = appComponent.application();
        mImageLoader = appComponent.imageLoader();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ArtGalleryBean bean) {
        // The age is shown as the number followed by the 岁 suffix; for example, 25 becomes 25岁.
        holder.setText(R.id.tv_artgallery_name, bean.getUserNickName())
                .setText(R.id.tv_artgallery_age, bean.getUserAge() + "岁");
        // The cover height alternates by position, in pixels: even positions such as 0 get 500,
        // and odd ones such as 1 get 300.
        holder.getView(R.id.iv_artgallery_cover)
                .getLayoutParams().height = holder.getLayoutPosition() % 2 == 0 ? 500 : 300;//设置图片的高度
        mImageLoader.loadImage(mApplication, me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                .url(GlobalConfiguration.server() + bean.getWorksImage())// 服务器上的图片地址
                .isCenterCrop(true)// 是否开启磁盘缓存
                .imageView(holder.getView(R.id.iv_artgallery_cover))
                .build());

        // The same loader call is used for the avatar, which is also cropped to a circle.
        mImageLoader.loadImage(mApplication, me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                .url(GlobalConfiguration.server() + bean.getUserPhoto())// 服务器上的图片地址
                .isCenterCrop(true)// 是否开启磁盘缓存
                .isCircle(true)// 设置为圆形
                .imageView(holder.getView(R.id.iv_artgallery_head))
                .build());
    }
}
