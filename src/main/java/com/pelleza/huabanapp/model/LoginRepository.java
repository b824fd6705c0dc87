/*
 * Wraps the login-flow calls to the remote API: requesting a code for a phone number, logging in,
 * updating or setting user info, logging out, checking the app version and fetching recommended
 * courses. Each method obtains ApiService from the injected repository manager and returns the
 * endpoint's Observable without transforming it. Errors and BaseResponse status checks are left to
 * the subscriber.
 */
package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.RequestBody;

public class LoginRepository implements IModel {
    public static final int USERS_PER_PAGE= 10;
    private IRepositoryManager mManager;

    public LoginRepository(IRepositoryManager repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }


    //发送验证码
    public Observable<BaseResponse<String>> getLoginCode(String phone) {
        return this.mManager.createRetrofitService(ApiService.class).getLoginCode(phone);
    }

    //登录
    public Observable<BaseResponse<UserInfoBean>> login(String phone, String code, String userType) {
        // Phone, code and userType go to the endpoint unchanged, and nothing here checks them for
        // null or empty.
        return this.mManager.createRetrofitService(ApiService.class).login(phone,code,userType);
    }

    //重置用户信息
    public Observable<BaseResponse<String>> updateUserInfo(RequestBody requestBody) {
        return this.mManager.createRetrofitService(ApiService.class).updataUserInfo(requestBody);
    }

    //退出
    public Observable<BaseResponse<String>> logout() {
        return this.mManager.createRetrofitService(ApiService.class).logout();
    }

    //获取版本号
    public Observable<BaseResponse<UpdateBean>> update(int versionCode) {
        // Sends the version code with a fixed "0" as the second argument, which callers cannot
        // change.
        return this.mManager.createRetrofitService(ApiService.class).getUpdata(versionCode, "0");
    }


    /**
     * 设置用户信息
     */
    public Observable<BaseResponse> setUserInfo(RequestBody requestBody){
        return this.mManager.createRetrofitService(ApiService.class).setUserInfo(requestBody);
    }
    /**
     * 获取推荐课程
     */
    public Observable<BaseResponse<List<AnimationBean>>> findHomeFavourite(String type){
        return this.mManager.createRetrofitService(ApiService.class).findHomeFavourite(type);
    }


}
