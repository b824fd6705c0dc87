/*
 * Shows a grid of gallery works, loading each item's image through the framework ImageLoader taken
 * from the app component. The image height alternates between two sizes by row position to give a
 * staggered look.
 */
package com.pelleza.huabanapp.mine.other.ui.adpter;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.utils.ArtUtils;

import org.jetbrains.annotations.NotNull;

public class MyWorksAdapter extends BaseQuickAdapter<ArtGalleryBean, BaseViewHolder> {

    private ImageLoader mImageLoader;//用于加载图片的管理类
    private Application mApplication;

    /**
     * Both the loader and the Application come from the AppComponent reached through the given
     * context, so the context must belong to an app that provides one.
     */
    public MyWorksAdapter(Context context) {
        super(R.layout.item_my_works);
        AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(context);
        mApplication = appComponent.application();
        mImageLoader = appComponent.imageLoader();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ArtGalleryBean item) {
        //按位置奇偶交替设置图片高度
        View view = baseViewHolder.getView(R.id.item_my_works_iv);
        // Even positions get 500 px and odd ones 300 px, so position 0 is tall and 1 short; the
        // height is set on every bind because recycled holders keep the previous height.
        view.getLayoutParams().height = baseViewHolder.getLayoutPosition() % 2 == 0 ? 500 : 300;
        // The image URL is the server base from GlobalConfiguration followed by the item's works
        // image path, and the error drawable is used as the placeholder.
        mImageLoader.loadImage(mApplication, ImageConfigImpl.builder().url(GlobalConfiguration.server()+item.getWorksImage())
                .imageView(baseViewHolder.getView(R.id.item_my_works_iv))
                .placeholder(R.drawable.picture_icon_data_error).build());
    }
}
