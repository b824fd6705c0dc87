package com.pelleza.huabanapp.main.contract;

import android.content.Context;

import com.pelleza.huabanapp.model.entity.BannerBean;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;

import java.util.List;

import me.jessyan.art.mvp.f_2;

public interface MainContract {

    interface HomeView extends f_2 {

        void setData(List<BannerBean> bannerBeans);

    }


    interface MineView extends f_2 {

        void update(UserInfoBean userInfoBean);

    }


    interface MainUpdateDetailView extends f_2 {

        void setUpdateDetail(UpdateBean updateBean);

        Context getContexts();

    }


}
