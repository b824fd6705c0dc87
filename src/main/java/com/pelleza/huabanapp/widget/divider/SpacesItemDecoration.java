/*
 * Separates list items by a gap given in dp, converted to pixels once in the constructor. Only
 * items whose adapter position is above 0 get it as a top offset, so there is no gap above the
 * first item or below the last.
 */
package com.pelleza.huabanapp.widget.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.art.utils.ArtUtils;

/**
 * 描述：列表条目之间的间距(dp)
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpacesItemDecoration(Context context, int spaceDp) {
        mSpace = ArtUtils.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpace;
        }
    }
}
