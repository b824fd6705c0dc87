/*
 * A horizontal row of text tabs whose selected title is drawn larger (20sp instead of 16sp) and
 * bold. setTitleList rebuilds one TextView child per title and clears the selection. A tap on a
 * tab, or a call to selectPosition, restyles every child through updateTabs and then tells each
 * registered listener the previous and the new index. setDefaultSelectPosition restyles the tabs
 * without notifying anyone, so it should follow setTitleList, which would otherwise wipe the
 * selection.
 */
package com.pelleza.huabanapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/**
 * 描述：标题栏的选项卡，选中的标题放大加粗
 */
public class ScaleTabLayout extends LinearLayout {
    private static final int TEXT_SIZE = 16;//未选中字号(sp)
    private static final int SELECT_TEXT_SIZE = 20;//选中字号(sp)
    private List<OnScaleTabSelectedListener> mListeners = new ArrayList<>();
    private int mTitleColor = Color.parseColor("#333333");
    /**
     * -1 means no tab is selected, so the first selection reports a lastPosition of -1 to the
     * listeners.
     */
    private int mSelectPosition = -1;

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTitleList(List<String> titles) {
        removeAllViews();
        // The old children are gone, so the index is reset; otherwise the equality check in
        // selectPosition would ignore a tap on the same index in the new list.
        mSelectPosition = -1;
        int padding = ArtUtils.dip2px(getContext(), 12);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextColor(mTitleColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
            title.setPadding(padding, 0, padding, 0);
            title.setOnClickListener(v -> selectPosition(position));
            addView(title);
        }
    }

    /**
     * 标题改为白色(深色背景上使用)
     */
    public void setTitleColorWhite() {
        mTitleColor = Color.WHITE;
        // Recolours the children that already exist, while titles created later read mTitleColor
        // when they are made, so this call gives the same colour before or after setTitleList.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(mTitleColor);
        }
    }

    public void addOnScaleTabSelectedListener(OnScaleTabSelectedListener listener) {
        mListeners.add(listener);
    }

    /**
     * 默认选中,不回调
     */
    public void setDefaultSelectPosition(int position) {
        updateTabs(position);
    }

    /**
     * 选中并回调监听
     */
    public void selectPosition(int position) {
        // Selecting the tab that is already selected changes nothing and fires no callbacks.
        if (position == mSelectPosition) {
            return;
        }
        int lastPosition = mSelectPosition;
        updateTabs(position);
        for (OnScaleTabSelectedListener listener : mListeners) {
            listener.onScaleTabSelected(lastPosition, position);
        }
    }

    private void updateTabs(int position) {
        mSelectPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            // A position outside 0..childCount-1 is still stored but leaves every tab unselected
            // and at normal size.
            boolean selected = i == position;
            title.setSelected(selected);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? SELECT_TEXT_SIZE : TEXT_SIZE);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnScaleTabSelectedListener {
        void onScaleTabSelected(int lastPosition, int selectPosition);
    }
}
