/*
 * Host-activity callbacks for the web view helpers: a full-screen video container and its
 * visibility, web view visibility, load progress, page-finished and image-click hooks, and access
 * to the Activity itself.
 */
package com.pelleza.huabanapp.webview.x5web;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;

public interface IWebViewActivity {
       public void fullViewAddView(View view);
        public void showVideoFullView();
        public void hideVideoFullView();
        public FrameLayout getVideoFullView();
        public void showWebView();
        public void hideWebView();
        public void startProgress(int newProgress);
        public void hideProgressBar();
    public Activity getActivity();
    void onPageFinished(WebView view, String url);
    void addImageClickListener(WebView webView);
}
