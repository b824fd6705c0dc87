package com.pelleza.huabanapp.course.contract;

import com.pelleza.huabanapp.model.entity.GameNodeBean;

import java.util.List;

import me.jessyan.art.mvp.f_2;

public interface GameContract {
    interface View extends f_2 {
        void setGameData(List<GameNodeBean> data);
    }
}
