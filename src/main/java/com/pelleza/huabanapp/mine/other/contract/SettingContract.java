/*
 * Declares a view that receives an UpdateBean, and through getContexts it gives its caller a
 * Context.
 */
package com.pelleza.huabanapp.mine.other.contract;

import android.content.Context;

import com.pelleza.huabanapp.model.entity.UpdateBean;

import me.jessyan.art.mvp.IView;

public interface SettingContract {
    interface UpdateDetailView extends IView {
        void setUpdateDetail(UpdateBean updateBean);

        Context getContexts();
    }
}
