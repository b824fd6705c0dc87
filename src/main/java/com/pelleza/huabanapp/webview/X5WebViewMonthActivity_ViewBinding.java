/*
 * Assigns four views from the activity's view tree to its fields at construction and nulls them
 * again on unbind.
 */
package com.pelleza.huabanapp.webview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.webview.x5web.base.BaseX5WebView;

public class X5WebViewMonthActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards.
     */
    private X5WebViewMonthActivity target;

    @UiThread
    public X5WebViewMonthActivity_ViewBinding(X5WebViewMonthActivity target) {
        // Uses the whole window as the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public X5WebViewMonthActivity_ViewBinding(X5WebViewMonthActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.tvGunTitle = Utils.findRequiredViewAsType(source, R.id.tv_gun_title, "field 'tvGunTitle'", TextView.class);
        target.mTitleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'mTitleToolBar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webView'", BaseX5WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        X5WebViewMonthActivity target = this.target;
        // Clearing target first makes a second unbind fail here rather than repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGunTitle = null;
        target.mTitleToolBar = null;
        target.webView = null;
        target.mProgressBar = null;
    }
}
