/*
 * Consultation view contract: the presenter hands it the phone number and WeChat ID taken from the
 * consult list response.
 */
package com.pelleza.huabanapp.course.contract;

import me.jessyan.art.mvp.IView;

public interface ConsultationContract {
    interface View extends IView {
        void setPhoneWechat(String phone, String wechat);
    }
}
