/*
 * Supplies the home banner pages. Each page is a rounded card holding one image, built in code
 * without an XML layout. The banner library creates holders through onCreateHolder and fills them
 * in onBindView, which loads each item's image through the app-wide image loader.
 */
package com.pelleza.huabanapp.main.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.utils.ArtUtils;

import java.util.List;

/**
 * 首页轮播图adpter
 */
public class BannerHomeAdpter extends BannerAdapter<BannerBean, BannerHomeAdpter.BannerViewHolder> {
    /**
     * The loader is taken once from the application component in the constructor and reused for
     * every page.
     */
    private ImageLoader mImageLoader;
    private Context mContext;
    public BannerHomeAdpter(Context context,List<BannerBean> mDatas) {
        super(mDatas);
        this.mContext = context;
        mImageLoader = ArtUtils.obtainAppComponentFromContext(mContext).imageLoader();
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The card's radius of 15 is in pixels. Compat padding adds room for the card's shadow
        // inside the match-parent size.
        CardView cardView = new CardView(parent.getContext());
        ImageView imageView = new ImageView(parent.getContext());
        cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cardView.setUseCompatPadding(true);
        cardView.setRadius(15f);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image must be the card's first and only child, because BannerViewHolder reads it
        // back with getChildAt(0).
        cardView.addView(imageView);
        return new BannerViewHolder(cardView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        //加载图片
        mImageLoader.loadImage(mContext,
                ImageConfigImpl.builder()
                .url(GlobalConfiguration.server()+data.getImg_url())
                .isCrossFade(true)
                .placeholder(R.drawable.empty)
                .imageView(holder.imageView)
                .build());
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        CardView mCardView;
        ImageView imageView;
        public BannerViewHolder(@NonNull CardView view) {
            super(view);
            this.mCardView = view;
            this.imageView = (ImageView) view.getChildAt(0);
        }
    }

}
