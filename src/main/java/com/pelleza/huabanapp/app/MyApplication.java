/*
 * Application entry point that keeps a static reference to itself, sets up the file downloader and
 * pre-initializes Umeng in onCreate. Bugly, X5 and full Umeng setup are separate methods that run
 * only when called later. initUmeng is static and reads the stored instance, so it works only
 * after onCreate has run.
 */
package com.pelleza.huabanapp.app;

import com.liulishuo.filedownloader.FileDownloader;
import com.pelleza.huabanapp.app.config.Constants;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;

import me.jessyan.art.base.BaseApplication;

/**
 * 应用入口: MVPArt 的 App; 第三方库 (Bugly, X5, 友盟) 在用户同意隐私协议后初始化
 */
public class MyApplication extends BaseApplication {

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned here so getInstance and initUmeng can reach the application once creation has
        // finished; before this line both see null.
        instance = this;
        FileDownloader.setup(this);
        UMConfigure.preInit(this, UMENG_APP_KEY, "huaban");
    }

    public void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);
    }

    public void initX5() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(map);
    }

    public static void initUmeng() {
        // Full initialization reuses the key and "huaban" channel given to preInit, passes an
        // empty push secret, then registers the WeChat id and secret from Constants.
        UMConfigure.init(instance, UMENG_APP_KEY, "huaban", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(Constants.WeiXinAppId, Constants.WeiXinAppSecre);
    }
}
