/*
 * Sends three reports during video playback: a puzzle answer with hit count, the current watch
 * position, and a video callback. Each method runs the same chain: request on the IO scheduler, up
 * to 3 retries 2 seconds apart, the disposable registered with the presenter, results observed on
 * the main thread. onNext acts only on failure, passing the code to serviceException; success
 * produces no view update.
 */
package com.pelleza.huabanapp.course.presener;

import android.app.Application;

import com.pelleza.huabanapp.course.contract.PlayerContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.art.di.component.AppComponent;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

    public class PlayerPresenter extends BasePresenter<CourseRespository> {
        private Application mApplication;
        private RxErrorHandler mRxErrorHandler;

        public PlayerPresenter(AppComponent appComponent) {
            super(appComponent.repositoryManager().createRepository(CourseRespository.class));
            this.mApplication = appComponent.application();
            this.mRxErrorHandler = appComponent.rxErrorHandler();
        }


        /**
         * 解题存盘
         */
        public void saveGame(int answer, int hits, String videoId, Message message) {
            // The message target must implement PlayerContract.View or this cast throws.
            PlayerContract.View view = (PlayerContract.View) message.getTarget();

            mModel.saveGame(answer, hits, videoId)
                    .subscribeOn(Schedulers.io())//请求数据，在IO线程
                    .retryWhen(new RetryWithDelay(3, 2))//选择重试
                    .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())//指定线程
                    .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse data) {
                            // A nonzero retcode or code counts as failure, but getCode is always
                            // the value passed on, so retcode 2 with code 0 reports 0.
                            if (data.getRetcode() != 0 || data.getCode() != 0) {

                                serviceException(data.getCode(), data.getMsg());

                            }
                        }
                    });
        }


        /**
         * 存盘当前进度
         */
        public void saveLookTime(String courseId, String time, Message message) {
            // Same target cast as saveGame; time is sent to the repository as a string, unchanged.
            PlayerContract.View view = (PlayerContract.View) message.getTarget();
            mModel.saveLookTime(courseId, time)
                    .subscribeOn(Schedulers.io())//请求数据，在IO线程
                    .retryWhen(new RetryWithDelay(3, 2))//选择重试
                    .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())//指定线程
                    .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse data) {
                            // Same failure rule as saveGame: code, not retcode, goes to
                            // serviceException.
                            if (data.getRetcode() != 0 || data.getCode() != 0) {
                                serviceException(data.getCode(), data.getMsg());

                            }
                        }
                    });
        }




        /**
         * 视频回调
         */
        public void videoCallBack(String videoId, Message message) {
            // Same target cast and pipeline as the other two reports; only videoId is sent.
            PlayerContract.View view = (PlayerContract.View) message.getTarget();
            mModel.videoCallBack(videoId)
                    .subscribeOn(Schedulers.io())//请求数据，在IO线程
                    .retryWhen(new RetryWithDelay(3, 2))//选择重试
                    .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())//指定线程
                    .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse data) {
                            // Same failure rule as the other reports: code, not retcode, goes to
                            // serviceException.
                            if (data.getRetcode() != 0 || data.getCode() != 0) {
                                serviceException(data.getCode(), data.getMsg());
                            }
                        }
                    });
        }

    }
