/*
 * Supplies MVPArt's global network setup. The base URL comes from the api.base.url system
 * property, falling back to API.BASE_URL. Every request carries the stored JSESSIONID as a cookie
 * when one exists, and failed responses become short toasts. server() returns the same address
 * without a trailing slash so that relative media paths can be appended to it.
 */
package com.pelleza.huabanapp.app.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelleza.huabanapp.model.api.API;
import com.pelleza.huabanapp.model.rxhandler.ServerException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.ConfigModule;
import me.jessyan.art.utils.DataHelper;
import okhttp3.Request;

/**
 * MVPArt 全局配置: 服务器地址 (系统属性 api.base.url, 默认 API.BASE_URL), 登录会话 cookie, 错误提示
 */
public class GlobalConfiguration implements ConfigModule {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * 配置的服务器地址 (不带结尾的 /), 放在服务器给出的相对媒体路径 (/files/...) 前面
     */
    public static String server() {
        String url = System.getProperty(BASE_URL_PROPERTY, API.BASE_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // The raw property value goes to the builder, trailing slash included, unlike server().
        builder.baseurl(System.getProperty(BASE_URL_PROPERTY, API.BASE_URL))
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Read again on every request, so a session saved after login applies to the
                    // next call without rebuilding the client.
                    String session = DataHelper.getStringSF(context, Constants.jsessionid);
                    if (!TextUtils.isEmpty(session)) {
                        request.header("Cookie", "JSESSIONID=" + session);
                    }
                    return chain.proceed(request.build());
                })
                .responseErrorListener((ctx, t) -> {
                    String msg;
                    // Server errors show their own message; a null or empty one is filtered out
                    // below, so no blank toast appears.
                    if (t instanceof ServerException) {
                        msg = t.getMessage();
                    } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
                        msg = "网络不可用";
                    } else if (t instanceof SocketTimeoutException) {
                        msg = "请求网络超时";
                    } else {
                        msg = "未知错误";
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }
}
