/*
 * An editable five-star RatingBar that moves in whole stars, with its own listener interface that
 * receives this bar and the new rating.
 */
package com.pelleza.huabanapp.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 描述：可打分的星级评分条，进度即星数(默认5星，每次1星)
 */
public class AndRatingBar extends RatingBar {

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setMax(5);
        setStepSize(1f);
    }

    /**
     * This replaces any OnRatingBarChangeListener set before. The fromUser flag is dropped, so
     * changes made in code are reported too. Passing null still installs a wrapper, which then
     * does nothing.
     */
    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (listener != null) {
                    listener.onRatingChanged(AndRatingBar.this, rating);
                }
            }
        });
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating);
    }
}
