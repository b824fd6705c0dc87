package com.pelleza.huabanapp.mine.other.contract;

import android.content.Context;

import com.pelleza.huabanapp.model.entity.UpdateBean;

import me.jessyan.art.mvp.f_2;

public interface SettingContract {
    interface UpdateDetailView extends f_2 {
        void setUpdateDetail(UpdateBean updateBean);

        Context getContexts();
    }
}
