/*
 * Nine-piece square puzzle view. setImgBitmap cuts the bitmap's top-left square into 3x3 tiles,
 * shuffles them into child ImageViews tagged with their home index, and can start a 60-second
 * countdown on the main thread. Taps select two tiles and swap them. After each second tap, the
 * tags are read back in child order; if they run 0 to 8, the game stops and the listener is told.
 * isGameOver blocks taps after a win, a timeout or an overGame call.
 */
package com.pelleza.huabanapp.app.game.pt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拼图游戏：图片切成 n x n 块并打乱，依次点击两块交换位置，全部归位即过关
 */
public class PuzzleLayout extends ViewGroup implements View.OnClickListener {
    private static final int COLUMN = 3;//每行块数
    private static final int MARGIN = 3;//块间距(px)
    private static final int TIME = 60;//限时(秒)
    private static final int MAX_LEVEL = 1;
    private int mLevel = 1;
    private int mTime;
    private boolean isTimeEnabled;
    private boolean isGameOver;
    private ImageView mFirst;//第一次点击的块
    private PuzzleLayoutListener mListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks once a second: starting from 60, the listener sees 59, 58 … 0, and at 0 the game ends
     * instead of posting again.
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mTime--;
            if (mListener != null) {
                mListener.timeChanged(mTime);
            }
            if (mTime <= 0) {
                isGameOver = true;
                if (mListener != null) {
                    mListener.gameOver();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public PuzzleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeEnabled(boolean timeEnabled) {
        isTimeEnabled = timeEnabled;
    }

    public void setPuzzleLayoutListener(PuzzleLayoutListener listener) {
        mListener = listener;
    }

    /**
     * 切图、打乱并开始游戏
     */
    public void setImgBitmap(Bitmap bitmap) {
        // Stops any running countdown and clears the old board first, so calling this again
        // restarts cleanly. A null or too-small bitmap leaves an empty, stopped board.
        overGame();
        removeAllViews();
        mFirst = null;
        // Tiles are cut from the shorter side. A 300x240 bitmap gives 240 / 3 = 80 px tiles, so
        // only its top-left 240x240 area is used; a side under 3 px gives 0 and returns.
        int pieceSize = bitmap == null ? 0 : Math.min(bitmap.getWidth(), bitmap.getHeight()) / COLUMN;
        if (pieceSize == 0) {
            return;
        }
        isGameOver = false;
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < COLUMN * COLUMN; i++) {
            order.add(i);
        }
        // Shuffles again until at least one tile is out of place, so the board never starts
        // already solved.
        while (isInOrder(order)) {
            Collections.shuffle(order);
        }
        for (int index : order) {
            ImageView piece = new ImageView(getContext());
            piece.setScaleType(ImageView.ScaleType.FIT_XY);
            // The tile for home index i comes from column i % 3 and row i / 3; with 80 px tiles,
            // index 5 is cut at x = 160, y = 80.
            piece.setImageBitmap(Bitmap.createBitmap(bitmap, index % COLUMN * pieceSize, index / COLUMN * pieceSize, pieceSize, pieceSize));
            // The tag records the tile's home position and moves with its image on every swap;
            // checkSuccess reads it.
            piece.setTag(index);
            piece.setOnClickListener(this);
            addView(piece);
        }
        if (isTimeEnabled) {
            mTime = TIME;
            if (mListener != null) {
                mListener.timeChanged(mTime);
            }
            mHandler.postDelayed(mTimeRunnable, 1000);
        }
    }

    /**
     * 结束游戏，停止计时
     */
    public void overGame() {
        isGameOver = true;
        mHandler.removeCallbacks(mTimeRunnable);
    }

    @Override
    public void onClick(View v) {
        if (isGameOver) {
            return;
        }
        if (mFirst == null) {
            mFirst = (ImageView) v;
            mFirst.setColorFilter(Color.parseColor("#55FF0000"));
            return;
        }
        ImageView second = (ImageView) v;
        mFirst.clearColorFilter();
        // Tapping the same tile twice only clears the highlight. Otherwise images and tags are
        // exchanged together, so each tag stays with its picture.
        if (second != mFirst) {
            Drawable drawable = mFirst.getDrawable();
            Object tag = mFirst.getTag();
            mFirst.setImageDrawable(second.getDrawable());
            mFirst.setTag(second.getTag());
            second.setImageDrawable(drawable);
            second.setTag(tag);
        }
        mFirst = null;
        checkSuccess();
    }

    private void checkSuccess() {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            order.add((Integer) getChildAt(i).getTag());
        }
        if (isInOrder(order)) {
            overGame();
            if (mListener != null) {
                // mLevel is not changed anywhere in this class and MAX_LEVEL is 1, so listeners
                // receive nextLevel(2, 1).
                mListener.nextLevel(mLevel + 1, MAX_LEVEL);
            }
        }
    }

    private static boolean isInOrder(List<Integer> order) {
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i) != i) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is square, sized to the smaller of its default width and height, and every
        // child is measured to exactly one tile size.
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
        int itemSpec = MeasureSpec.makeMeasureSpec(getItemSize(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemSize = getItemSize();
        for (int i = 0; i < getChildCount(); i++) {
            // Tiles fill row by row: in a 300 px view each tile is (300 - 6) / 3 = 98 px, so child
            // 4 sits at left = top = 101.
            int left = i % COLUMN * (itemSize + MARGIN);
            int top = i / COLUMN * (itemSize + MARGIN);
            getChildAt(i).layout(left, top, left + itemSize, top + itemSize);
        }
    }

    private int getItemSize() {
        // Clamped to 0, so a view narrower than the two 3 px gaps does not yield a negative size.
        return Math.max(0, (getMeasuredWidth() - MARGIN * (COLUMN - 1)) / COLUMN);
    }

    public interface PuzzleLayoutListener {
        void nextLevel(int nextLevel, int maxLevel);

        void timeChanged(int time);

        void gameOver();
    }
}
