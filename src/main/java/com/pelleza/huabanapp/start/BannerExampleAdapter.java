/*
 * Feeds drawable resource ids to a Banner, giving each page a full-size ImageView filled by Glide.
 * onCreateHolder builds the bare ImageView and onBindView loads the page's id into it.
 */
package com.pelleza.huabanapp.start;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerExampleAdapter extends BannerAdapter<Integer, BannerExampleAdapter.BannerViewHolder> {

    private Context mContext;

    public BannerExampleAdapter(Context context, List<Integer> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public void onBindView(final BannerViewHolder holder, Integer data, int position, int size) {
        // The Integer is a drawable resource id, and Glide loads it into the recycled holder's
        // ImageView.
        Glide.with(mContext)
                .load(data)
                .into(holder.imageView);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and trims whatever overflows, so images with a different
        // aspect ratio are cropped rather than letterboxed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    /**
     * Holds the page ImageView so onBindView can reach it without a lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
