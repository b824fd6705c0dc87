/*
 * Displays a web page in the X5 WebView, taking the URL and an optional title from the launching
 * intent's mUrl and mTitle extras. initData sets up the toolbar, registers the JavaScript bridge
 * as injectedObject, installs the chrome and page clients, passes the saved session id to the view
 * and loads the page. Progress updates drive the progress bar. When a page finishes, a script
 * makes every image report its src to the bridge. Fullscreen video moves into a FrameLayout on the
 * window decor while the WebView is hidden. Back first leaves fullscreen, then page history, then
 * the screen.
 */
package com.pelleza.huabanapp.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.webview.x5web.IWebViewActivity;
import com.pelleza.huabanapp.webview.x5web.base.BaseX5WebView;
import com.pelleza.huabanapp.webview.x5web.common.CommonJavascriptInterface;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.DataHelper;

/**
 * tip:X5内核网页（协议、如何上课、邀请有礼、banner等H5页面）
 */
public class X5WebViewActivity<P extends IPresenter> extends BaseActivity<P> implements IWebViewActivity {

    @BindView(R.id.tv_gun_title)
    TextView tvGunTitle;
    @BindView(R.id.title_tool_bar)
    Toolbar mTitleToolBar;
    @BindView(R.id.webview_detail)
    BaseX5WebView webView;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;

    protected String mUrl;
    protected String mTitle;
    //H5通过 window.injectedObject 调用的JS接口（分享、评论等）
    protected CommonJavascriptInterface mJavascriptInterface;
    //全屏播放视频
    private FrameLayout videoFullView;
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    public static Intent loadUrl(Context context, String url, String title) {
        return loadUrl(context, X5WebViewActivity.class, url, title);
    }

    public static Intent loadUrl(Context context, String url) {
        // An empty title makes onReceivedTitle show the page's own title.
        return loadUrl(context, url, "");
    }

    /**
     * Shared by the public overloads and open to subclasses; initData reads the same "mUrl" and
     * "mTitle" keys back.
     */
    static Intent loadUrl(Context context, Class<? extends X5WebViewActivity> cls, String url, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("mUrl", url);
        intent.putExtra("mTitle", title);
        return intent;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_x5_webview;
    }

    @Nullable
    @Override
    public P obtainPresenter() {
        // There is no presenter; the type parameter stays open for subclasses.
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra("mUrl");
        mTitle = getIntent().getStringExtra("mTitle");
        setSupportActionBar(mTitleToolBar);
        // The action bar's own title is hidden because tvGunTitle shows it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleToolBar.setNavigationOnClickListener(v -> onBackPressed());
        tvGunTitle.setText(mTitle);

        mJavascriptInterface = new CommonJavascriptInterface(this);
        // This name must match window.injectedObject in the script from addImageClickListener.
        webView.addJavascriptInterface(mJavascriptInterface, "injectedObject");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                startProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                //没有传标题时用网页的标题
                if (TextUtils.isEmpty(mTitle)) {
                    tvGunTitle.setText(title);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Only one fullscreen view is allowed at a time, so a second request is declined
                // at once through its callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomViewCallback = callback;
                // The order is: hide the page, put the video view into a new container, then make
                // that container visible.
                hideWebView();
                fullViewAddView(view);
                showVideoFullView();
            }

            @Override
            public void onHideCustomView() {
                hideVideoFullView();
            }
        });
        //页面加载完成后交给onPageFinished（给图片加点击事件）
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                X5WebViewActivity.this.onPageFinished(view, url);
            }
        });
        // The session id saved under jsessionid is handed to syncCookie before loadUrl is called.
        webView.syncCookie(mUrl, DataHelper.getStringSF(this, "jsessionid"));
        webView.loadUrl(mUrl);
    }

    @Override
    public void fullViewAddView(View view) {
        // A new container is created each time and laid over the whole window; the decor view is
        // cast to FrameLayout.
        videoFullView = new FrameLayout(this);
        videoFullView.addView(view);
        ((FrameLayout) getWindow().getDecorView()).addView(videoFullView);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoFullView() {
        // Does nothing when no fullscreen view is showing, so a second call after back has already
        // closed it has no effect.
        if (mCustomView == null) {
            return;
        }
        ((FrameLayout) getWindow().getDecorView()).removeView(videoFullView);
        videoFullView = null;
        mCustomView = null;
        // The player is told the view is gone only after it is removed and the fields are cleared;
        // then the page is shown again.
        mCustomViewCallback.onCustomViewHidden();
        showWebView();
    }

    @Override
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startProgress(int newProgress) {
        // The bar is shown for every update and hidden at 100; onPageFinished hides it as well.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            hideProgressBar();
        }
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        hideProgressBar();
        addImageClickListener(view);
    }

    /**
     * 网页图片点击回调 CommonJavascriptInterface.imageClick
     */
    @Override
    public void addImageClickListener(WebView webView) {
        // Sets onclick on each img present when the page finishes; images the page adds later get
        // no handler.
        webView.loadUrl("javascript:(function(){var objs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){"
                + "window.injectedObject.imageClick(this.getAttribute(\"src\"));}}})()");
    }

    /**
     * 返回：先退出全屏视频，再后退网页历史，没有历史时关闭页面
     */
    @Override
    public void onBackPressed() {
        if (mCustomView != null) {
            hideVideoFullView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
