package com.pelleza.huabanapp.course.contract;

import me.jessyan.art.mvp.f_2;

public interface ConsultationContract {
    interface View extends f_2 {
        void setPhoneWechat(String phone, String wechat);
    }
}
