/*
 * with must be called before requestPay, since the callable reads the activity and order string
 * only when it runs. payV2 blocks, so the work is subscribed on the io scheduler and its result is
 * observed on the main thread.
 */
package com.pelleza.huabanapp.utils.zf.aliyun;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝支付：成功发出 PayResult，失败或取消时 onError
 */
public class RxAliPay {
    private Activity activity;
    private String orderInfo;

    public RxAliPay with(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        return this;
    }

    public Observable<PayResult> requestPay() {
        return Observable.fromCallable(() -> new PayResult(new PayTask(activity).payV2(orderInfo, true)))
                .map(payResult -> {
                    if (!"9000".equals(payResult.getResultStatus())) {
                        // A missing status, as from a null map, also fails here, with a null
                        // message.
                        throw new Exception(payResult.getMemo());
                    }
                    return payResult;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
