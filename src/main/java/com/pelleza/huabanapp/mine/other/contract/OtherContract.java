package com.pelleza.huabanapp.mine.other.contract;

import me.jessyan.art.mvp.f_2;

public interface OtherContract {
    interface View extends f_2 {
    }
}
