/*
 * A small, read-only five-star bar. Because max is 5 and the step is 1, the integer given to
 * setMark becomes the progress and so the number of filled stars; for example, 3 fills three
 * stars.
 */
package com.pelleza.huabanapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 描述：星级分数展示(只读，5星)
 */
public class StartView extends RatingBar {

    public StartView(Context context) {
        this(context, null);
    }

    public StartView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
        setMax(5);
        setStepSize(1f);
    }

    /**
     * 设置分数(星数)
     */
    public void setMark(int mark) {
        setProgress(mark);
    }
}
