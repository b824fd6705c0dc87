/*
 * Defines a view interface whose only callback hands the screen its share data.
 */
package com.pelleza.huabanapp.webview.contract;

import com.pelleza.huabanapp.model.entity.ShareH5Bean;

import me.jessyan.art.mvp.IView;

public interface ClassDetailContract {
    interface View extends IView {

        void setShare(ShareH5Bean shareH5Bean);
    }
}
