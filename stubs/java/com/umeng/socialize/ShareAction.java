// Stand-in for UMeng share 7.x (com.umeng.umsdk:share-core + share-board): the share board is a
// Dialog of Android's own views listing the platforms and the caller's buttons; a click goes to
// the ShareBoardlistener (or, without one, shares to that platform). Sharing itself is not
// available here (no WeChat, no UMeng service): share() sends nothing, shows a toast and reports
// onStart then onError with a message saying so. As UMeng's own, open() shows the board on the
// caller's thread (the UI thread); share() reports on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private static final String TAG = "ShareAction";
    private static final String NOT_AVAILABLE = "分享不可用：未接入微信分享服务，内容未发送";

    private final Activity activity;
    private final List<SnsPlatform> boardButtons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        boardButtons.clear();
        for (SHARE_MEDIA item : list) {
            boardButtons.add(item.toSnsPlatform());
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        button.mIcon = icon;
        button.mGrayIcon = grayIcon;
        boardButtons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        showBoard();
    }

    /** Shares the media to the platform: not available here, so reported as not done. */
    public void share() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "not sent to " + platform + ": " + media);
                Toast.makeText(activity, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onStart(platform);
                    callback.onError(platform, new Throwable(NOT_AVAILABLE));
                }
            }
        });
    }

    private void showBoard() {
        if (activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setBackgroundColor(Color.WHITE);
        board.setPadding(0, dp(8), 0, dp(8));

        TextView title = new TextView(activity);
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(8), dp(16), dp(8));
        board.addView(title);

        for (final SnsPlatform button : boardButtons) {
            TextView item = new TextView(activity);
            // Only mShowWord is shown. The icon names passed to addButton are stored but never
            // drawn, whereas UMeng's share board shows each button's icon above its word.
            item.setText(button.mShowWord);
            item.setTag(button.mKeyword);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onBoardClick(button);
                }
            });
            board.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(dp(16), dp(12), dp(16), dp(12));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        board.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(board);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void onBoardClick(SnsPlatform button) {
        if (boardListener != null) {
            boardListener.onclick(button, button.mPlatform);
        } else if (button.mPlatform != null) {
            setPlatform(button.mPlatform);
            share();
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
