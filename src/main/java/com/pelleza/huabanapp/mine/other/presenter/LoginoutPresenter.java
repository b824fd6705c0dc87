/*
 * Handles logging out and checking for an app update through LoginRepository. logout tells the
 * server first. Only on retcode 0 does it run GsonUtil.logout with the Application, finish every
 * activity that AppManager tracks and start LoginActivity. update sends the installed version code
 * and passes the returned UpdateBean to the view. Both fetch on an io thread, retry failed
 * requests, and deliver to the main thread with a loading dialog around them.
 */
package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;

import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.mine.other.contract.SettingContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.LoginRepository;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.GsonUtil;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LoginoutPresenter extends BasePresenter<LoginRepository> {
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;


    /**
     * The Application kept here is what GsonUtil.logout receives after a successful logout.
     */
    public LoginoutPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(LoginRepository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
    }

    /**
     * The target only needs to be an IView. Nothing is read from msg.objs.
     */
    public void logout(Message msg) {
        final IView view = msg.getTarget();

        mModel.logout()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(d -> {
                    addDispose(d);
                    view.showLoading("退出中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 ) {
                            // Local logout runs before the activities are finished, so it still
                            // happens even if the following steps change the screen stack.
                            GsonUtil.logout(mApplication);
                            // All tracked activities are closed first, so LoginActivity ends up
                            // alone and back navigation cannot return to a logged-in screen.
                            AppManager.getAppManager().killAll();
                            AppManager.getAppManager().startActivity(LoginActivity.class);
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });
    }

    public void update(Message msg) {
        // The target must implement SettingContract.UpdateDetailView; its context supplies the
        // installed version code sent to the server.
        final SettingContract.UpdateDetailView view = (SettingContract.UpdateDetailView) msg.getTarget();

        mModel.update(me.jessyan.art.utils.DeviceUtils.getVersionCode(view.getContexts()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(d -> {
                    addDispose(d);
                    view.showLoading("请求中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UpdateBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UpdateBean> data) {
                        view.hideLoading();
                        // No retcode check: the view receives getData() from every response that
                        // arrives, including a null.
                        view.setUpdateDetail(data.getData());
                    }
                });
    }
}
