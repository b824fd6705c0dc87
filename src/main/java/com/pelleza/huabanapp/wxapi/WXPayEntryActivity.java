/*
 * Receives the WeChat SDK's reply to a payment. onCreate and onNewIntent hand the incoming Intent
 * to an IWXAPI built with the app id, which calls back onResp. A pay reply is sorted into success,
 * user cancel or any other error on the PayListenerUtils instance. The activity finishes after
 * every reply, whether it is a payment or not.
 */
package com.pelleza.huabanapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelleza.huabanapp.app.config.Constants;
import com.pelleza.huabanapp.utils.PayListenerUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调，通知 PayListenerUtils 的监听后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WeiXinAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when this activity instance is reused for a later
        // reply.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of any other type are not reported, but they still close the activity below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayListenerUtils payListenerUtils = PayListenerUtils.getInstance(this);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payListenerUtils.addSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payListenerUtils.addCancel();
            } else {
                payListenerUtils.addError();
            }
        }
        finish();
    }
}
