package com.pelleza.huabanapp.webview.contract;

import com.pelleza.huabanapp.model.entity.ShareH5Bean;

import me.jessyan.art.mvp.f_2;

public interface ClassDetailContract {
    interface View extends f_2 {

        void setShare(ShareH5Bean shareH5Bean);
    }
}
