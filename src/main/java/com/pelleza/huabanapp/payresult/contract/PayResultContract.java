package com.pelleza.huabanapp.payresult.contract;

import com.pelleza.huabanapp.model.entity.PayResultBean;

import me.jessyan.art.mvp.f_2;

public interface PayResultContract {

    interface View extends f_2 {

        void setData(PayResultBean bean);

     }

}
