// Stand-in for UMeng share 7.x (com.umeng.umsdk:share-core): keeps the WeChat app keys the
// application registers. Nothing is sent with them: sharing is not available here.
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
