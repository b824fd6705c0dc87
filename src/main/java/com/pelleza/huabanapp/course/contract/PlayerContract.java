package com.pelleza.huabanapp.course.contract;

import me.jessyan.art.mvp.f_2;

public interface PlayerContract {
    interface View extends f_2 {

    }
}
