/*
 * Checks for an app update: it reads the installed version code from the target view's Context,
 * queries the LoginRepository with it, and hands the reply to the update view. A loading indicator
 * is shown on subscribe and hidden when the stream ends.
 */
package com.pelleza.huabanapp.main.presenter;

import android.app.Application;

import com.pelleza.huabanapp.main.contract.MainContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.LoginRepository;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DeviceUtils;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MainPresenter extends BasePresenter<LoginRepository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;


    public MainPresenter(AppComponent appCompont) {
        super(appCompont.repositoryManager().createRepository(LoginRepository.class));
        this.mRxErrorHandler = appCompont.rxErrorHandler();
        this.mApplication = appCompont.application();
    }

    public void update(Message msg) {
        MainContract.MainUpdateDetailView view = ((MainContract.MainUpdateDetailView) msg.getTarget());
        // msg must target a MainUpdateDetailView; its getContexts supplies the Context used to
        // read the version code.
        mModel.update(DeviceUtils.getVersionCode(view.getContexts()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Runs on the main thread because of the later subscribeOn(mainThread); it
                    // sits below retryWhen, so retries do not show the indicator again.
                    view.showLoading("请求中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs on completion, error or disposal, so the indicator clears
                    // even when every retry fails.
                    view.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UpdateBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UpdateBean> updateBeanBaseResponse) {
                        // Hides the indicator ahead of doFinally, which hides it again; the data
                        // goes to the view without any retcode check.
                        view.hideLoading();
                        view.setUpdateDetail(updateBeanBaseResponse.getData());
                    }
                });
    }
}
