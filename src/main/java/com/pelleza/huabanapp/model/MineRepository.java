/*
 * Covers the user's own account operations against the remote API: profile, delivery addresses,
 * logistics lookups, orders and their Alipay or WeChat payment, recommended and drawn courses, and
 * a share link. Each method fetches ApiService from the injected repository manager and returns
 * that endpoint's Observable as is. The payment calls both take an outTradeNo string. aliyunAppPay
 * returns its payload as a String, while wxAppPay returns a WxBean.
 */
package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.AddressBean;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.CreateOrderBean;
import com.pelleza.huabanapp.model.entity.LogisticsBean;
import com.pelleza.huabanapp.model.entity.ShareH5Bean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.entity.WxBean;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.RequestBody;

public class MineRepository implements IModel {
    private IRepositoryManager mManager;

    public MineRepository(IRepositoryManager repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    //获取用户信息
    public Observable<BaseResponse<UserInfoBean>> getUserInfo() {
        return this.mManager.createRetrofitService(ApiService.class).getUserInfo();
    }
    /**
     * Uses the same endpoint method as LoginRepository.updateUserInfo, and the RequestBody is
     * forwarded as the caller built it.
     */
    public Observable<BaseResponse<String>> updateUserInfo(RequestBody requestBody) {
        return this.mManager.createRetrofitService(ApiService.class).updataUserInfo(requestBody);
    }

    /**
     * 查询用户地址(默认地址)
     */
    public Observable<BaseResponse<List<AddressBean>>> getDefaultAddress(){
        return this.mManager.createRetrofitService(ApiService.class).getDefaultAddress();
    }


    /**
     * 添加用户地址 (id 不为空时修改该地址)
     */
    public Observable<BaseResponse> addUserAddress(String consignee, String phone, String userArea, String detailAddress, String id){
        // Inserts a fixed "0" between detailAddress and id, so callers cannot set that argument.
        // The id is forwarded unchanged and may be empty.
        return this.mManager.createRetrofitService(ApiService.class).addUserAddress(consignee,phone,userArea,detailAddress,"0",id);
    }

    /**
     * 获取快递公司
     */
    public Observable<BaseResponse<List<LogisticsBean>>> requestData(int pageNum,String userId){
        // Page size is fixed at 10, with pageNum and userId following it in that order.
        return this.mManager.createRetrofitService(ApiService.class).requestData(10,pageNum,userId);
    }

    /**
     * 创建接口产品订单
     */
    public Observable<BaseResponse<CreateOrderBean>> createOrder(BigDecimal orderAmountPrice, BigDecimal orderActuallyPrice, String classId, String classTitle, BigDecimal classPrice, String classImg, String classStartDate, String userAddressId, String userId, String userName, String userCellphone, int payWay, int classTimeType){
        // A fixed empty string goes in third position, right after orderActuallyPrice, and callers
        // cannot set it. Every other argument is forwarded in the caller's order. The prices stay
        // BigDecimal, so no floating-point rounding happens here.
        return this.mManager.createRetrofitService(ApiService.class).createOrder(orderAmountPrice,orderActuallyPrice,"",classId,classTitle,classPrice,classImg,classStartDate,
                userAddressId,userId,userName,userCellphone,payWay,classTimeType);
    }

    /**
     * 阿里支付
     */
    public Observable<BaseResponse<String>> aliyunAppPay(String outTradeNo){
        return this.mManager.createRetrofitService(ApiService.class).aliyunAppPay(outTradeNo);
    }

    /**
     * 微信支付
     */
    public Observable<BaseResponse<WxBean>> wxAppPay(String outTradeNo){
        return this.mManager.createRetrofitService(ApiService.class).wxAppPay(outTradeNo);
    }


    /**
     * 推荐课程
     */
    public Observable<BaseResponse<List<AnimationBean>>> findHomeFavourite(String type){
        return this.mManager.createRetrofitService(ApiService.class).findHomeFavourite(type);
    }

    /**
     * 推人加入绘艺
     */

    public Observable<BaseResponse> joinArt(String workId){
        return this.mManager.createRetrofitService(ApiService.class).joinArt(workId);
    }

    /**
     * 用户绘画的课程
     */
    public Observable<BaseResponse<List<AnimationBean>>> getUserInfoFavourite(String courseType){
        return this.mManager.createRetrofitService(ApiService.class).getUserInfoFavourite(courseType);
    }

    /**
     * 分享图片
     */
    public Observable<BaseResponse<ShareH5Bean>> getShare(String userId){
        return this.mManager.createRetrofitService(ApiService.class).getShare(userId);
    }
}
