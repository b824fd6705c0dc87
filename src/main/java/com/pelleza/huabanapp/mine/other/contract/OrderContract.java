/*
 * Groups the view interfaces for order screens: OrderDetailView receives a MineOrderBean, while
 * View takes payAliyun's order string, payWx's WxBean, a default address, or a call to show
 * address entry.
 */
package com.pelleza.huabanapp.mine.other.contract;

import com.pelleza.huabanapp.model.entity.AddressBean;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.model.entity.WxBean;

import me.jessyan.art.mvp.IView;

public interface OrderContract {

    interface OrderDetailView extends IView {
        void setDetail(MineOrderBean detail);

    }

    interface View extends IView {

        void payAliyun(String orderStr);

        void payWx(WxBean wxBean);

        void showAddAddress();

        void setDefault(AddressBean default_address);
    }
}
