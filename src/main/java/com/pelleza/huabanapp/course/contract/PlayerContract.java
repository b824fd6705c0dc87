/*
 * Empty view contract for the player; it adds nothing beyond IView.
 */
package com.pelleza.huabanapp.course.contract;

import me.jessyan.art.mvp.IView;

public interface PlayerContract {
    interface View extends IView {

    }
}
