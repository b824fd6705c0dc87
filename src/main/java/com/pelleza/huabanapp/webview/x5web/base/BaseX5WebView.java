/*
 * Tencent X5 WebView subclass. When built with attributes, it installs its own client and a fixed
 * set of web settings. The client keeps the stored session id in a JSESSIONID cookie for the app
 * server on every resource load. It sends each navigation back into this same view. An optional
 * overlay draws the process id, the kernel type and the device model over the content once openLog
 * is called.
 */
package com.pelleza.huabanapp.webview.x5web.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Process;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.pelleza.huabanapp.app.config.GlobalConfiguration;

import me.jessyan.art.utils.DataHelper;

import timber.log.Timber;

public class BaseX5WebView extends WebView{
     /**
      * drawChild reads this flag on every draw, so calling openLog turns the overlay on for the
      * following frames.
      */
     Boolean IS_LOG =false;

    public BaseX5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }


    @SuppressLint("SetJavaScriptEnabled")
    public BaseX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is stored only in this constructor, and both the client and syncCookie read
        // it.
        this.mContext = context;
        this.setWebViewClient(client);
        initWebViewSettings();
        // The other two constructors skip this setup, so a view built through them has neither the
        // cookie client nor these settings.
        this.getView().setClickable(true);
    }

    public BaseX5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private Context mContext;


    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each request go to the network instead of the HTTP cache, even
        // though app cache and DOM storage are on.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, so it is called only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(0);
        }
    }

    // Debug overlay showing process id, core type and device info
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (IS_LOG) {
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            // A non-null X5 extension means the X5 kernel is rendering, so its TBS version is
            // shown. Otherwise the overlay prints "Sys Core".
            if (getX5WebViewExtension() != null) {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + Process.myPid(), 10, 50, paint);
                canvas.drawText(
                        "X5  Core:" + QbSdk.getTbsVersion(this.getContext()), 10,
                        100, paint);
            } else {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + Process.myPid(), 10, 50, paint);
                canvas.drawText("Sys Core", 10, 100, paint);
            }
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            // The canvas is saved and restored so that the overlay's drawing state does not leak
            // into later drawing.
            canvas.restore();
        }
        return result;
    }

    public void openLog() {
        this.IS_LOG = true;
    }

    private WebViewClient client = new WebViewClient() {

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url); 
            // The session id is read again from shared preferences on each resource load, so a
            // newly saved id is applied to the next request.
            String localjsessionid = DataHelper.getStringSF(mContext, "jsessionid");
            syncCookie(url, localjsessionid);
            Timber.tag("wlx").d( "网页跳转   " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Each navigation is loaded inside this view and true is returned, so links never
            // leave for another app.
            webView.loadUrl(url);
            return true;
        }

    };





    /**
     * For example, with a stored id of abc and a URL that starts with the configured server, the
     * cookie "JSESSIONID=abc" is set for that URL.
     */
    public   void syncCookie(String url, String localjsessionid) {
        if (!url.startsWith(GlobalConfiguration.server())) {
            return; // 会话 cookie 只给本应用的服务器
        }
        // createInstance is called before getInstance so that the sync manager exists before sync
        // runs.
        CookieSyncManager.createInstance(mContext);
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager
                .getInstance();
        cookieManager.setAcceptCookie(true);
        String CookieStr = "JSESSIONID=" + localjsessionid;
        cookieManager.setCookie(url, CookieStr);
        // sync pushes the new cookie to the cookie store so that the next request can send it.
        CookieSyncManager.getInstance().sync();
    }

}
