/*
 * Declares the single view callback through which a pay-result screen receives a loaded
 * PayResultBean.
 */
package com.pelleza.huabanapp.payresult.contract;

import com.pelleza.huabanapp.model.entity.PayResultBean;

import me.jessyan.art.mvp.IView;

public interface PayResultContract {

    interface View extends IView {

        void setData(PayResultBean bean);

     }

}
