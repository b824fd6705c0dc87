/*
 * Fetches art gallery pages from the remote API as RxJava Observables. Each method gets the
 * ApiService from the injected repository manager and returns the endpoint's stream unchanged.
 */
package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.app.config.Constants;
import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ArtGalleryRespository implements IModel {

    private IRepositoryManager mManager;

    public ArtGalleryRespository(IRepositoryManager repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Sends Constants.LIMIT with the caller's page number and page size, and both page values pass
     * through unchanged.
     */
    public Observable<BaseResponse<PageListBean<ArtGalleryBean>>> requesArtGalleryData(int pageNo,int pageSize){
        return this.mManager.createRetrofitService(ApiService.class).artGalleryData(Constants.LIMIT,pageNo,pageSize);
    }

    /**
     * Takes no user id, so only Constants.LIMIT and the page number reach the endpoint.
     */
    public Observable<BaseResponse<PageListBean<ArtGalleryBean>>> getWorksByUserId(int pageNum){
        return this.mManager.createRetrofitService(ApiService.class).getWorksByUserId(Constants.LIMIT,pageNum);
    }

}
