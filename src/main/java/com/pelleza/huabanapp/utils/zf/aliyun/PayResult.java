/*
 * Reads the status and memo from the raw map the Alipay SDK returns; a null map leaves both fields
 * null.
 */
package com.pelleza.huabanapp.utils.zf.aliyun;

import java.util.Map;

/**
 * 支付宝支付结果，resultStatus 9000 为支付成功
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            memo = rawResult.get("memo");
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
