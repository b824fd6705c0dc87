package com.pelleza.huabanapp.course.presener;

import android.app.Application;

import com.pelleza.huabanapp.course.contract.GameContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.GameNodeBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class GamePresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;
    private Application application;

    public GamePresenter(a_2 app) {
        super(app.j().d(CourseRespository.class));
        this.application = app.a();
        this.mRxErrorHandler = app.e();

    }


    public void getGame(String id, Message message) {
        GameContract.View baseView = (GameContract.View) message.f();
        ((CourseRespository) mModel).getGame(id)
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    baseView.showLoading("请求中");

                }).subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<GameNodeBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<GameNodeBean>> response) {
                        baseView.hideLoading();
                        if (response.getRetcode() == 0 && response.getCode() == 0) {
                            baseView.setGameData(response.getData());
                        } else {
                            serviceException(response.getCode(), response.getMsg());
                        }


                    }
                });


    }

    public void saveGame(int id, int score, String data, Message message) {
        GameContract.View baseView = (GameContract.View) message.f();

        ((CourseRespository) mModel).saveGame(id, score, data)
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getRetcode() == 0 && response.getCode() == 0) {
                        } else {
                            serviceException(response.getCode(), response.getMsg());

                        }


                    }
                });


    }
}
