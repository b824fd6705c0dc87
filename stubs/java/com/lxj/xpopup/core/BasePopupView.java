// Stand-in for XPopup 1.9.x (com.lxj:xpopup): a popup is a FrameLayout shown inside an android.app.Dialog.
// show() is carried out on the next main-loop turn (as XPopup's is), so options set right after show() apply;
// the layout from getImplLayoutId() is inflated once, then onCreate() runs.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupType;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mShowTask = new Runnable() {
        @Override
        public void run() {
            doShow();
        }
    };
    private boolean mCreated;
    private boolean mShowPending;
    private Dialog mDialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout inflated into this view when it is first shown; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup first appears. */
    protected void onCreate() {
    }

    /** Width of the popup window in px; 0 wraps the content. */
    protected int getPopupWidth() {
        return 0;
    }

    public BasePopupView show() {
        if (findActivity(getContext()) == null) {
            throw new IllegalStateException("XPopup needs an Activity context, got " + getContext());
        }
        if (!mShowPending && !isShow()) {
            mShowPending = true;
            mHandler.post(mShowTask);
        }
        return this;
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        mShowPending = false;
        mHandler.removeCallbacks(mShowTask);
        if (isShow()) {
            mDialog.dismiss();
        }
    }

    /** Dismisses after delay ms, then runs runnable (if any). */
    public void delayDismissWith(long delay, final Runnable runnable) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable runs as soon as dismiss() returns. XPopup's delayDismissWith runs
                // it only after the dismiss animation has finished.
                dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, delay);
    }

    private void doShow() {
        if (!mShowPending) {
            return;
        }
        mShowPending = false;
        Activity activity = findActivity(getContext());
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!mCreated) {
            mCreated = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
        }
        if (mDialog == null) {
            mDialog = createDialog(activity);
        }
        // The Dialog appears at once, with no enter animation, and dismiss() likewise closes it
        // without one. XPopup animates a popup in and out by default.
        mDialog.show();
    }

    private Dialog createDialog(Activity activity) {
        final boolean backDismisses = !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed);
        Dialog dialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {
                if (backDismisses) {
                    super.onBackPressed();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));

        PopupType type = popupInfo.popupType;
        if (type == null) {
            if (this instanceof BottomPopupView) {
                type = PopupType.Bottom;
            } else if (popupInfo.atView != null) {
                type = PopupType.AttachView;
            } else {
                type = PopupType.Center;
            }
        }
        int width = type == PopupType.Bottom ? ViewGroup.LayoutParams.MATCH_PARENT : getPopupWidth();
        if (width == 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                width == ViewGroup.LayoutParams.WRAP_CONTENT ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Boolean.FALSE.equals(popupInfo.hasShadowBg)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (type == PopupType.Bottom) {
            lp.gravity = Gravity.BOTTOM;
        } else if (type == PopupType.AttachView && popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationOnScreen(location);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = location[0];
            lp.y = location[1] + popupInfo.atView.getHeight();
        } else {
            lp.gravity = Gravity.CENTER;
        }
        window.setAttributes(lp);
        return dialog;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
