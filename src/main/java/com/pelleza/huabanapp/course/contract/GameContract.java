/*
 * View contract through which GamePresenter delivers the game node list fetched for one id.
 */
package com.pelleza.huabanapp.course.contract;

import com.pelleza.huabanapp.model.entity.GameNodeBean;

import java.util.List;

import me.jessyan.art.mvp.IView;

public interface GameContract {
    interface View extends IView {
        void setGameData(List<GameNodeBean> data);
    }
}
