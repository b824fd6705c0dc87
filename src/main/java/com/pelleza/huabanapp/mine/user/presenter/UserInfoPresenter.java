/*
 * Handles the edit-profile screen's two server calls. getUserFavorites clears the LIKES0 and
 * LIKES1 caches and fetches favourites of types "0" and "1" together. It folds each list into one
 * LikesBean of comma-joined ids and names, caches them by type and passes them to the view.
 * updateUserInfo sends the edited profile as a multipart form. On success it copies the edited
 * fields into the stored user info, clears userInfoTemp and closes EditUserInfoActivity. Both
 * calls show and hide a loading indicator and retry failed requests.
 */
package com.pelleza.huabanapp.mine.user.presenter;

import android.app.Application;

import com.google.gson.Gson;

import com.pelleza.huabanapp.mine.user.contract.UserInfoContract;
import com.pelleza.huabanapp.mine.user.ui.activity.EditUserInfoActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.LikesBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.entity.UserInfoTempBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.DataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @desc 修改用户信息
 */


public class UserInfoPresenter extends BasePresenter<MineRepository> {
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    public UserInfoPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MineRepository.class));
        mRxErrorHandler = appComponent.rxErrorHandler();
        mApplication = appComponent.application();
    }

    /**
     * Clearing both keys first means a failed or empty type leaves its cache blank, so
     * LikePresenter then marks nothing for that type.
     */
    public void getUserFavorites(Message msg) {
        //清空缓存
        DataHelper.setStringSF(mApplication, "LIKES0", "");
        DataHelper.setStringSF(mApplication, "LIKES1", "");
        UserInfoContract.View view = (UserInfoContract.View) msg.getTarget();
        // zip emits once, only after both requests have answered, so one combined response reaches
        // the view; an error from either request fails the whole stream. The retryWhen sits after
        // zip, so each retry resubscribes to both favourite requests.
        Observable.zip(mModel.getUserInfoFavourite("0"), mModel.getUserInfoFavourite("1"),
                ( BaseResponse<List<AnimationBean>> response0,  BaseResponse<List<AnimationBean>> response1) -> {
                    BaseResponse<List<LikesBean>> baseResponse = new BaseResponse<>();
                    List<LikesBean> likesBeans = new ArrayList<>();
                    LikesBean bean0 = new LikesBean();
                    StringBuffer likeNames0 = new StringBuffer();
                    StringBuffer likeIds0 = new StringBuffer();
                    if (response0.getRetcode() == 0 && response0.getData() == null) {
                        response0.setData(new ArrayList<>());// 请求成功但没有列表: 没有这类喜好
                    }
                    // If data is still null after a failed request, isEmpty throws and the catch
                    // returns that request's retcode and message with null data. response1 is then
                    // never examined.
                    try {
                        // An empty list adds no bean, so the result can hold zero, one or two
                        // entries.
                        if (response0.getData().isEmpty()) {
                        } else {
                            for (AnimationBean animationBean : response0.getData()) {
                                likeNames0.append(animationBean.getFavoriteName());
                                likeNames0.append(",");
                                likeIds0.append(animationBean.getId());
                                likeIds0.append(",");
                            }
                            // This type value later selects the LIKES0 cache key.
                            bean0.setType(0);
                            // Dropping the last character removes the trailing comma: ids 3 and 7
                            // give "3,7".
                            bean0.setLikeId(likeIds0.substring(0, likeIds0.length() - 1));
                            bean0.setLikeName(likeNames0.substring(0, likeNames0.length() - 1));
                            likesBeans.add(bean0);
                        }
                    } catch (Exception e) {
                        baseResponse.setRetcode(response0.getRetcode());
                        baseResponse.setMsg(response0.getMsg());
                        baseResponse.setData(null);
                        return baseResponse;
                    }

                    LikesBean bean1 = new LikesBean();
                    StringBuffer likeNames1 = new StringBuffer();
                    StringBuffer likeIds1 = new StringBuffer();
                    // Same folding as for response0, producing the type 1 bean after it.
                    if (response1.getRetcode() == 0 && response1.getData() == null) {
                        response1.setData(new ArrayList<>());// 请求成功但没有列表: 没有这类喜好
                    }
                    try {
                        if (response1.getData().isEmpty()) {

                        } else {
                            for (AnimationBean animationBean : response1.getData()) {
                                likeNames1.append(animationBean.getFavoriteName());
                                likeNames1.append(",");
                                likeIds1.append(animationBean.getId());
                                likeIds1.append(",");
                            }
                            bean1.setType(1);
                            bean1.setLikeId(likeIds1.substring(0, likeIds1.length() - 1));
                            bean1.setLikeName(likeNames1.substring(0, likeNames1.length() - 1));
                            likesBeans.add(bean1);
                        }
                    } catch (Exception ex) {
                        baseResponse.setRetcode(response1.getRetcode());
                        baseResponse.setMsg(response1.getMsg());
                        baseResponse.setData(null);
                        return baseResponse;
                    }
                    // Reached only when neither block returned from its catch; the combined
                    // retcode is 0 even when the list is empty.
                    baseResponse.setRetcode(0);
                    baseResponse.setMsg("请求成功");
                    baseResponse.setData(likesBeans);
                    return baseResponse;
                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) that follows applies to this doOnSubscribe, so
                    // showLoading runs on the main thread.
                    addDispose(disposable);
                    view.showLoading("获取中...");
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<LikesBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<LikesBean>> response) {
                        view.hideLoading();
                        if (response.getRetcode() == 0) {
                            // A single bean is stored under LIKES plus its own type, because
                            // either type may be the one present. With two beans, index 0 is
                            // always type 0, because bean0 is added first. An empty list stores
                            // nothing, so both keys stay blank.
                            if (response.getData().size() == 1) {
                                DataHelper.setStringSF(mApplication, "LIKES" + response.getData().get(0).getType(), new Gson().toJson(response.getData().get(0)));
                            } else if (response.getData().size() == 2) {
                                DataHelper.setStringSF(mApplication, "LIKES0", new Gson().toJson(response.getData().get(0)));
                                DataHelper.setStringSF(mApplication, "LIKES1", new Gson().toJson(response.getData().get(1)));
                            }
                            // The view receives the list even when it is empty.
                            view.setUserFavorites(response.getData());
                        } else {
                            // Non-zero retcodes go to serviceException, including those copied
                            // from a failed request inside the zip.
                            serviceException(response.getRetcode(), response.getMsg());
                        }
                    }

                });
    }

    public void updateUserInfo(UserInfoTempBean tempBean, Message message) {
        IView view = message.getTarget();
        // Numeric fields are turned into strings by appending "".
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userNickName", tempBean.getUserNickName())
                .addFormDataPart("birthday", tempBean.getBirthday())
                .addFormDataPart("userBabyGender", tempBean.getSex() + "")
                .addFormDataPart("userPaintingBasis", tempBean.getPaintingBasis() + "")
                .addFormDataPart("likes", tempBean.getLikes())
                ;
        // The photo part is added only when photoUrl names an existing local file; otherwise the
        // form is sent without it.
        File file = new File(tempBean.getPhotoUrl());
        //如果文件存在   则添加form表单
        if (file.exists()){
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data;charset=UTF-8"), file);
            // The full path is sent as the part's file name.
            builder.addFormDataPart("photoUrl", tempBean.getPhotoUrl(), requestBody);
        }
        // Each retry resends the same built form body.
        mModel.updateUserInfo(builder.build()).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading("修改中...");
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        view.hideLoading();
                        if (response.getRetcode()==0){
                            //  把修改好的信息放到sp中 然后关闭编辑activity
                            view.showTip(1);
                            // showTip(1) has already run by this point. Only nickname, painting
                            // basis, gender and birthday are copied into the stored user info;
                            // likes and photo are not updated there.
                            UserInfoBean infoBean = GsonUtil.getUserInfo(mApplication);
                            infoBean.setUserNickName(tempBean.getUserNickName());
                            infoBean.setUserPaintingBasis(tempBean.getPaintingBasis());
                            infoBean.setUserBabyGender(tempBean.getSex());
                            infoBean.setBirthday(tempBean.getBirthday());
                            GsonUtil.saveUserInfo(mApplication, infoBean);
                            // userInfoTemp is blanked only on success, so a failed save keeps it.
                            DataHelper.setStringSF(mApplication, "userInfoTemp", "");
                            // Closes the edit screen through the AppManager's activity list rather
                            // than through a reference held here.
                            AppManager.getAppManager().killActivity(EditUserInfoActivity.class);
                        }else {
                            serviceException(response.getRetcode(),response.getMsg());
                        }
                    }

                });
    }
}
