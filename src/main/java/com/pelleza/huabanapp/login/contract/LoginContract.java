package com.pelleza.huabanapp.login.contract;

import android.content.Context;
import android.widget.TextView;

import me.jessyan.art.mvp.f_2;

public interface LoginContract {

    interface View extends f_2 {

        TextView getLoginCode();
    }

    interface LoginTag extends f_2 {
        Context getContext();

    }

    interface LoginTagOne extends f_2 {

    }
    interface LoginTagThree extends f_2 {

    }
    interface LoginTagFour extends f_2 {

    }
}
