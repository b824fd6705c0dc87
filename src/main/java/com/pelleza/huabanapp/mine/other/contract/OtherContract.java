/*
 * Declares a view contract that adds nothing to IView.
 */
package com.pelleza.huabanapp.mine.other.contract;

import me.jessyan.art.mvp.IView;

public interface OtherContract {
    interface View extends IView {
    }
}
