/*
 * Loads the home screen payload as a single HomeBean wrapped in BaseResponse, using the ApiService
 * that the injected repository manager creates. It takes no parameters and keeps no paging or
 * local state.
 */
package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.HomeBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MainReponsitory implements IModel {

    private IRepositoryManager mManager;

    public MainReponsitory(IRepositoryManager repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseResponse<HomeBean>> requestHome(){
        return this.mManager.createRetrofitService(ApiService.class).requestHome();
    }

}
