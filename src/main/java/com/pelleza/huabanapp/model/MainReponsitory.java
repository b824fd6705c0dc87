package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.HomeBean;

import e.a.b0;

import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

public class MainReponsitory implements b_2 {

    private d_2 mManager;

    public MainReponsitory(d_2 repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public b0<BaseResponse<HomeBean>> requestHome(){
        return this.mManager.a(ApiService.class).requestHome();
    }

}
