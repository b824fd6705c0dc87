// Stand-in for CircleProgressBar 0.0.6 (com.github.lyx0206331:CircleProgressBar), its
// CircleProgressLinearLayout: a LinearLayout that keeps a progress (mProgress of mMax) and draws it
// as a ring around its children. The pressed listener follows the progress: onPressStart at 0,
// onPressProcess with the percentage while it grows, onPressEnd when it reaches mMax, and
// onPressInterrupt with the percentage when it is set back before reaching the end.
package com.adrian.circleprogressbarlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

public class CircleProgressLinearLayout extends LinearLayout {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private int mMax = 100;
    private int mProgress;
    private OnPressedListener mOnPressedListener;

    public CircleProgressLinearLayout(Context context) {
        this(context, null);
    }

    public CircleProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF6267"));
        setWillNotDraw(false);
    }

    public int getMMax() {
        return mMax;
    }

    public void setMMax(int max) {
        mMax = Math.max(1, max);
        mProgress = Math.min(mProgress, mMax);
        invalidate();
    }

    public int getMProgress() {
        return mProgress;
    }

    public void setMProgress(int progress) {
        int previous = mProgress;
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
        if (mOnPressedListener == null || mProgress == previous) {
            return;
        }
        if (mProgress == 0) {
            mOnPressedListener.onPressStart();
        } else if (mProgress >= mMax) {
            mOnPressedListener.onPressEnd();
        } else if (mProgress < previous) {
            mOnPressedListener.onPressInterrupt(percentage());
        } else {
            mOnPressedListener.onPressProcess(percentage());
        }
    }

    public void setMOnPressedListener(OnPressedListener listener) {
        mOnPressedListener = listener;
    }

    private int percentage() {
        return (int) (100L * mProgress / mMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        ringBounds.set(left, top, left + size, top + size);
        canvas.drawOval(ringBounds, trackPaint);
        canvas.drawArc(ringBounds, -90f, 360f * mProgress / mMax, false, progressPaint);
    }

    /** Follows the progress: start, growing, interrupted, reached the end. */
    public interface OnPressedListener {
        void onPressStart();

        void onPressProcess(int percentage);

        void onPressEnd();

        void onPressInterrupt(int percentage);
    }
}
