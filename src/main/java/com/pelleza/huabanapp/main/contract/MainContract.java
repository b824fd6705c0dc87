/*
 * Declares the view callbacks the presenters call: the home view gets banners, the mine view gets
 * user info, and the update view gets update details.
 */
package com.pelleza.huabanapp.main.contract;

import android.content.Context;

import com.pelleza.huabanapp.model.entity.BannerBean;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;

import java.util.List;

import me.jessyan.art.mvp.IView;

public interface MainContract {

    interface HomeView extends IView {

        void setData(List<BannerBean> bannerBeans);

    }


    interface MineView extends IView {

        void update(UserInfoBean userInfoBean);

    }


    interface MainUpdateDetailView extends IView {

        void setUpdateDetail(UpdateBean updateBean);

        /**
         * Supplies the Context that MainPresenter needs to read the installed version code.
         */
        Context getContexts();

    }


}
