package com.pelleza.huabanapp.mine.other.contract;

import com.pelleza.huabanapp.model.entity.AddressBean;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.model.entity.WxBean;

import me.jessyan.art.mvp.f_2;

public interface OrderContract {

    interface OrderDetailView extends f_2 {
        void setDetail(MineOrderBean detail);

    }

    interface View extends f_2 {

        void payAliyun(String orderStr);

        void payWx(WxBean wxBean);

        void showAddAddress();

        void setDefault(AddressBean default_address);
    }
}
