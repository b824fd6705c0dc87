/*
 * Declares the view callback that receives the user's favourite lists once they are loaded.
 */
package com.pelleza.huabanapp.mine.user.contract;

import com.pelleza.huabanapp.model.entity.LikesBean;

import java.util.List;

import me.jessyan.art.mvp.IView;

/**
 * @desc 修改用户信息
 */


public interface UserInfoContract {
    interface View extends IView {
        //得到用户喜好列表
        void setUserFavorites(List<LikesBean> likesBeans);
    }
}
