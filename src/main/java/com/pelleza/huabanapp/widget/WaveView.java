/*
 * Draws a scrolling amplitude trace. addData folds each sample to its absolute value and appends
 * it. It drops the oldest samples that no longer fit at one per 4 px across the width, then asks
 * for a redraw at most about every 16 ms. onDraw paints a centre line and one vertical bar per
 * sample, with the newest bar at the right edge.
 */
package com.pelleza.huabanapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 描述：录音波形，从右向左滚动显示最近的音量
 */
public class WaveView extends View {
    private static final float SPACE = 4f;//竖线间距(px)
    private static final int INVALIDATE_TIME = 1000 / 60;//最短刷新间隔
    private final LinkedList<Short> mDatas = new LinkedList<>();
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The scale ceiling only grows, so one loud sample shrinks every later bar. A bar's
     * half-height is data * (height/2) / mMax; for example, 150 on a 100 px view gives 25 px.
     */
    private short mMax = 300;
    private long mDrawTime;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.WHITE);
        mWavePaint.setStrokeWidth(2f);
    }

    /**
     * 添加一个录音采样
     */
    public void addData(short data) {
        if (data < 0) {
            data = (short) -data;
        }
        if (data > mMax) {
            mMax = data;
        }
        mDatas.add(data);
        // The size() > 1 test keeps at least one sample while the width is still 0 before layout.
        while (mDatas.size() > 1 && mDatas.size() > getWidth() / SPACE) {
            mDatas.removeFirst();
        }
        if (System.currentTimeMillis() - mDrawTime > INVALIDATE_TIME) {
            invalidate();
            mDrawTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY, getWidth(), centerY, mWavePaint);
        float x = getWidth() - mDatas.size() * SPACE;
        for (short data : mDatas) {
            float y = data * centerY / mMax;
            canvas.drawLine(x, centerY - y, x, centerY + y, mWavePaint);
            x += SPACE;
        }
    }
}
