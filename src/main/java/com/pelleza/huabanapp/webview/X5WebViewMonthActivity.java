/*
 * Shows a web page in an activity built from the activity_x5_webview_month layout. loadUrl passes
 * this class, the url and the title to the parent's loadUrl to make the launching Intent.
 */
package com.pelleza.huabanapp.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelleza.huabanapp.R;

import me.jessyan.art.mvp.IPresenter;

/**
 * tip:我的月报（X5网页）
 */
public class X5WebViewMonthActivity extends X5WebViewActivity<IPresenter> {

    public static Intent loadUrl(Context context, String url, String title) {
        return loadUrl(context, X5WebViewMonthActivity.class, url, title);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_x5_webview_month;
    }
}
