/*
 * Gives grid and staggered-grid items equal gaps by splitting mSpacing across the columns of each
 * row, using the item's span index. Any other layout manager is treated as a single column.
 */
package com.pelleza.huabanapp.widget.divider;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 描述：网格列表的等间距分割
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpacing;//间距(px)
    private boolean mIncludeEdge;//是否包含四周边缘

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        } else if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        }
        int position = parent.getChildAdapterPosition(view);
        if (mIncludeEdge) {
            // With edges included, one column's right offset plus the next column's left offset
            // add up to mSpacing. For spacing 30 and 3 columns, left/right come out as 30/10,
            // 20/20 and 10/30.
            outRect.left = mSpacing - column * mSpacing / spanCount;
            outRect.right = (column + 1) * mSpacing / spanCount;
            // An adapter position below spanCount is taken to mean the first row, and only that
            // row gets a top gap.
            if (position < spanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Without edges, the outer sides get 0. For spacing 30 and 3 columns, left/right come
            // out as 0/20, 10/10 and 20/0.
            outRect.left = column * mSpacing / spanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
            // Every row except the first gets a top gap, so rows are separated but nothing is
            // added at the top or bottom edge.
            if (position >= spanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
