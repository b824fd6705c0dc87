/*
 * Loads one category of favourites from MineRepository and marks the items the user already likes.
 * It matches them against the comma-joined likeId that UserInfoPresenter caches under LIKES0 or
 * LIKES1. The request runs on an io thread and shows and hides a loading indicator on the main
 * thread. The marked list is then handed back through the Message target with what set to 1.
 */
package com.pelleza.huabanapp.mine.user.presenter;

import android.app.Application;

import com.google.gson.Gson;

import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.LikesBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * @desc 点赞选择
 */


public class LikePresenter extends BasePresenter<MineRepository> {
    private Gson mGson;
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;
    /**
     * The repository, error handler, application and Gson all come from the one AppComponent.
     */
    public LikePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MineRepository.class));
        mRxErrorHandler = appComponent.rxErrorHandler();
        mApplication = appComponent.application();
        this.mGson = appComponent.gson();
    }

    public void getAnimation(String type,Message msg) {
        IView view = msg.getTarget();
        mModel.findHomeFavourite(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) placed after this doOnSubscribe makes this block
                    // run on the main thread, so showLoading touches the UI there. The earlier
                    // subscribeOn(io) still governs the network call.
                    addDispose(disposable);
                    view.showLoading("获取中...");
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<AnimationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<AnimationBean>> response) {
                        view.hideLoading();
                        // A non-zero retcode leaves the view without a handleMessage call; only
                        // the loading indicator is hidden.
                        if (response.getRetcode() == 0) {
                                String likes;
                            // Type "0" reads LIKES0; any other type reads LIKES1.
                            if (type.equals("0")){

                                likes = DataHelper.getStringSF(mApplication,"LIKES0");
                            }else {
                                likes = DataHelper.getStringSF(mApplication,"LIKES1");
                            }
                            LikesBean likesBean = mGson.fromJson(likes,LikesBean.class);
                            // 没有缓存的喜好时不标记任何收藏
                            String[] likeIds = likesBean != null && likesBean.getLikeId() != null
                                    ? likesBean.getLikeId().split(",") : new String[0];
                            // A null data list would fail in the loop below, since it is iterated
                            // without a check.
                            List<AnimationBean> animationBeans = response.getData();
                            // Each item whose id equals one of the cached ids gets favoriteStatus
                            // "1", and the others keep the status from the response. For example,
                            // cached "4,9" against items 3, 4 and 9 marks 4 and 9.
                            for (AnimationBean animationBean:animationBeans){
                                for (String likeId:likeIds){
                                    if (animationBean.getId().equals(likeId)){
                                        animationBean.setFavoriteStatus("1");
                                    }
                                }
                            }
                            msg.what = 1;
                            // obj is the same list that was just marked in place.
                            msg.obj = response.getData();
                            view.handleMessage(msg);
                        }
                    }

                });
    }
}
