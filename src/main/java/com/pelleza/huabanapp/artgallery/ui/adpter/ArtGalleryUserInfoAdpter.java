/*
 * Adapter for a user's works that binds each entry to a single image whose height alternates with
 * its position.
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

public class ArtGalleryUserInfoAdpter extends BaseQuickAdapter<ArtGalleryBean, BaseViewHolder> {
    private Application mApplication;
    private ImageLoader mImageLoader;

    /**
     * Uses the item_my_works layout and takes its application and image loader from the context's
     * AppComponent.
     */
    public ArtGalleryUserInfoAdpter(Context context){
        super(R.layout.item_my_works);
        me.jessyan.art.di.component.AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        mApplication = appComponent.application();
        mImageLoader = appComponent.imageLoader();
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, ArtGalleryBean bean) {
        // Even positions get a 500-pixel image and odd ones 300; for example, items 2 and 3 get
        // 500 and 300.
        holder.getView(R.id.item_my_works_iv)
                .getLayoutParams().height = holder.getLayoutPosition() % 2 == 0 ? 500 : 300;//设置图片的高度
        // The URL is the server base address followed by the bean's relative image path, with no
        // crop or circle options set.
        mImageLoader.loadImage(mApplication, me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                .url(GlobalConfiguration.server() + bean.getWorksImage())// 服务器上的图片地址
                .imageView(holder.getView(R.id.item_my_works_iv))
                .build());
    }
}
