/*
 * Fetches the current user's profile from MineRepository, stores it through GsonUtil and pushes it
 * to the mine view. requestData reads its target from the Message and retries failed requests
 * through RetryWithDelay. On retcode 0 it updates the view and then signals the target with what
 * 1; any other retcode goes to serviceException.
 */
package com.pelleza.huabanapp.main.presenter;

import android.app.Application;

import com.pelleza.huabanapp.main.contract.MainContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.GsonUtil;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MinePresenter extends BasePresenter<MineRepository> {


    private RxErrorHandler mRxErrorHandler;
    /**
     * The application context handed to GsonUtil.saveUserInfo on success.
     */
    private Application mApplication;

    public MinePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MineRepository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
    }

    public void requestData(Message msg) {
        // msg must target a MainContract.MineView, or this cast throws ClassCastException.
        MainContract.MineView view = ((MainContract.MineView) msg.getTarget());
        mModel.getUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UserInfoBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> data) {
                        if (0 == data.getRetcode()) {
                            // The profile is stored with the application context before the view
                            // or the target hears of it.
                            GsonUtil.saveUserInfo(mApplication, data.getData());
                            view.update(data.getData());
                            // what 1 here differs from HomePresenter's 0, and this uses
                            // handleMessageToTarget rather than the Unrecycle variant; msg is not
                            // touched afterwards.
                            msg.what = 1;
                            msg.handleMessageToTarget();
                        } else {
                            // On a non-zero retcode the view and the stored user info stay as they
                            // were, and no message is sent.
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });

    }
}
