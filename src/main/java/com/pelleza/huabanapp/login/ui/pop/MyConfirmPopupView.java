/*
 * Confirm popup that uses its own my_confirm_popup layout and makes links inside the content text
 * respond to taps.
 */
package com.pelleza.huabanapp.login.ui.pop;

import android.content.Context;
import android.text.method.LinkMovementMethod;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.pelleza.huabanapp.R;

/**
 * 描述：服务协议和隐私政策弹窗，内容里的协议链接可点击
 */
public class MyConfirmPopupView extends ConfirmPopupView {

    public MyConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.my_confirm_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without LinkMovementMethod, clickable spans in the content text are drawn but do not
        // react to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
