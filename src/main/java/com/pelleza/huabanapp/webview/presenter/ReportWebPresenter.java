/*
 * Presenter over MineRepository that makes two network requests: fetching share data and joining a
 * work. Each request runs on the io scheduler and is retried up to three times with a delay of 2
 * between attempts. Its result is delivered on the main thread. A response counts as success only
 * when both retcode and code are 0; any other response goes to serviceException with its code and
 * message.
 */
package com.pelleza.huabanapp.webview.presenter;

import android.app.Application;

import com.pelleza.huabanapp.mine.other.ui.activity.MineOtherPageActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.ShareH5Bean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.webview.ReportWebViewActivity;
import com.pelleza.huabanapp.webview.contract.ClassDetailContract;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ReportWebPresenter extends BasePresenter<MineRepository> {

    private Application mApplication;
    private RxErrorHandler mRxErrorHandler;


    /**
     * The repository, the Application and the error handler all come from the app-wide
     * AppComponent.
     */
    public ReportWebPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MineRepository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 获取分享的信息
     */
    public void getShare(String userId, Message message) {
        // The message target must implement ClassDetailContract.View, otherwise this cast throws
        // ClassCastException.
        ClassDetailContract.View view = (ClassDetailContract.View) message.getTarget();
        mModel.getShare(userId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<ShareH5Bean>>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<ShareH5Bean> shareBeanBaseResponse) {
                        if (shareBeanBaseResponse.getRetcode() == 0 && shareBeanBaseResponse.getCode() == 0) {
                            view.setShare(shareBeanBaseResponse.getData());
                        } else {
                            serviceException(shareBeanBaseResponse.getCode(), shareBeanBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * The caller must put a Boolean in message.objs[0]. It decides whether a loading indicator is
     * shown while the request runs.
     */
    public void joinArt(String workId, Message message) {
        IView joinArtContract = message.getTarget();
        boolean isLoading = (Boolean) message.objs[0];
        mModel.joinArt(workId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (isLoading) {
                        joinArtContract.showLoading("请求中...");
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> joinArtContract.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getRetcode() == 0 && baseResponse.getCode() == 0) {
                            joinArtContract.showMessage("参加成功");
                            joinArtContract.hideLoading();
                            // After joining succeeds, the report web page and the other-user page
                            // are both closed through AppManager.
                            AppManager.getAppManager().killActivity(ReportWebViewActivity.class);
                            AppManager.getAppManager().killActivity(MineOtherPageActivity.class);
                        } else {
                            serviceException(baseResponse.getCode(), baseResponse.getMsg());
                        }
                    }
                });
    }
}
