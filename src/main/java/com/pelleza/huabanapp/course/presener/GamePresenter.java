/*
 * Fetches the game nodes for an id and reports a player's game result. getGame shows a loading
 * dialog, retries failed requests and passes the node list to the view when both retcode and code
 * are 0. saveGame sends answer, hits and videoId and only reacts when the server reports a
 * failure.
 */
package com.pelleza.huabanapp.course.presener;

import android.app.Application;

import com.pelleza.huabanapp.course.contract.GameContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.GameNodeBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class GamePresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;
    private Application application;

    public GamePresenter(AppComponent app) {
        super(app.repositoryManager().createRepository(CourseRespository.class));
        this.application = app.application();
        this.mRxErrorHandler = app.rxErrorHandler();

    }


    /**
     * message must target a GameContract.View, or the cast throws.
     */
    public void getGame(String id, Message message) {
        GameContract.View baseView = (GameContract.View) message.getTarget();
        // Up to 3 resubscriptions, 2 seconds apart; doOnSubscribe sits below retryWhen, so the
        // loading dialog is requested once per call, not once per attempt.
        mModel.getGame(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    baseView.showLoading("请求中");

                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(baseView::hideLoading)
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<GameNodeBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<GameNodeBean>> response) {
                        baseView.hideLoading();
                        // Success needs both retcode and code to be 0; on failure the code and
                        // message go to serviceException.
                        if (response.getRetcode() == 0 && response.getCode() == 0) {
                            baseView.setGameData(response.getData());
                        } else {
                            serviceException(response.getCode(), response.getMsg());
                        }


                    }
                });


    }

    /**
     * Nothing reaches the view on success, and no loading dialog is shown.
     */
    public void saveGame(int answer, int hits, String videoId, Message message) {
        GameContract.View baseView = (GameContract.View) message.getTarget();

        mModel.saveGame(answer, hits, videoId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Only a failure has an effect here.
                        if (response.getRetcode() == 0 && response.getCode() == 0) {
                        } else {
                            serviceException(response.getCode(), response.getMsg());

                        }


                    }
                });


    }
}
