/*
 * View contract with a single callback that receives a WeChat ID string.
 */
package com.pelleza.huabanapp.course.contract;

import me.jessyan.art.mvp.IView;

public interface NoteContract {
    interface View extends IView {
        void setWechat(String weChat);
    }
}
