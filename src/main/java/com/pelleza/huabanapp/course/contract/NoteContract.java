package com.pelleza.huabanapp.course.contract;

import me.jessyan.art.mvp.f_2;

public interface NoteContract {
    interface View extends f_2 {
        void setWechat(String weChat);
    }
}
