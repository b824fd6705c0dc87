package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;

import e.a.b0;

import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

public class ArtGalleryRespository implements b_2 {

    private d_2 mManager;

    public ArtGalleryRespository(d_2 repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public b0<BaseResponse<PageListBean<ArtGalleryBean>>> requesArtGalleryData(int pageNo,int pageSize){
        return this.mManager.a(ApiService.class).artGalleryData(15,pageNo,pageSize);
    }

    public b0<BaseResponse<PageListBean<ArtGalleryBean>>> getWorksByUserId(int pageNum){
        return this.mManager.a(ApiService.class).getWorksByUserId(15,pageNum);
    }

}
