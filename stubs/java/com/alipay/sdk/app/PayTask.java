// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android 15.8.40; its PayTask classes are left
// out when tools/aars.py unpacks the AAR). Paying needs the Alipay app or Alipay's cashier, neither of which is
// here: the served PayTask under Robolectric answers by the fake clock (5000 "重复请求") or after trying Alipay's
// gateway for seconds. This one answers at once as the SDK does when the cashier is left without paying:
// resultStatus 6001, cancelled. Nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String VERSION = "15.8.40";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays the signed order string: answered as cancelled by the user. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    public String getVersion() {
        return VERSION;
    }
}
