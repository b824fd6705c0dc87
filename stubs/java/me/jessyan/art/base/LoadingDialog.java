// Stand-in for MVPArt 2.5.0 (me.jessyan:art), as this app's fork had it: the loading dialog behind the
// fork's showLoading(String)/hideLoading(), built from Android's own views.
package me.jessyan.art.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class LoadingDialog {
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private Dialog mDialog;
    private TextView mText;

    LoadingDialog(Activity activity) {
        this.mActivity = activity;
    }

    /** Shows msg under a spinner; with timeout > 0 the dialog hides itself after timeout ms. */
    void show(String msg, long timeout) {
        mHandler.removeCallbacks(mHideTask);
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            int padding = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(mActivity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(mActivity));
            mText = new TextView(mActivity);
            mText.setGravity(Gravity.CENTER);
            content.addView(mText);
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(content);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mText.setText(msg);
        mText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        if (timeout > 0) {
            mHandler.postDelayed(mHideTask, timeout);
        }
    }

    void hide() {
        mHandler.removeCallbacks(mHideTask);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
