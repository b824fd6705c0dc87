package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;

import e.a.b0;

import java.util.List;

import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

import okhttp3.RequestBody;

public class LoginRepository implements b_2 {
    public static final int USERS_PER_PAGE= 10;
    private d_2 mManager;

    public LoginRepository(d_2 repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }


    //发送验证码
    public b0<BaseResponse<String>> getLoginCode(String phone) {
        return this.mManager.a(ApiService.class).getLoginCode(phone);
    }

    //登录
    public b0<BaseResponse<UserInfoBean>> login(String phone, String code, String idCardNo) {
        return this.mManager.a(ApiService.class).login(phone,code,idCardNo);
    }

    //重置用户信息
    public b0<BaseResponse<String>> updateUserInfo(RequestBody description) {
        return this.mManager.a(ApiService.class).updataUserInfo(description);
    }

    //退出
    public b0<BaseResponse<String>> logout() {
        return this.mManager.a(ApiService.class).logout();
    }

    //获取版本号
    public b0<BaseResponse<UpdateBean>> update(int clientSign) {
        return this.mManager.a(ApiService.class).getUpdata(clientSign, "0");
    }


    /**
     * 设置用户信息
     */
    public b0<BaseResponse> setUserInfo(RequestBody description){
        return this.mManager.a(ApiService.class).setUserInfo(description);
    }
    /**
     * 获取推荐课程
     */
    public b0<BaseResponse<List<AnimationBean>>> findHomeFavourite(String id){
        return this.mManager.a(ApiService.class).findHomeFavourite(id);
    }


}
