/*
 * Reusable RxJava transformer that runs an Observable's work on an IO thread and ties a view's
 * loading indicator to the stream: the indicator is shown on subscribe and hidden when the stream
 * ends.
 */
package com.pelleza.huabanapp.app.utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.jessyan.art.mvp.IView;

/**
 * 线程切换相关的工具类,通过操作符统一完成线程切换和加载框的显示与隐藏
 */
public class RxUtils {

    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private RxUtils() {

    }

    /**
     *统一线程处理
     */
    public static <T>ObservableTransformer<T,T> applySchedulers(final IView view){//创建transformer
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                // The subscribeOn nearest the source decides where the source subscribes, so the
                // upstream request runs on the IO pool despite the later main-thread subscribeOn.
                return upstream.subscribeOn(Schedulers.io())//请求在后台线程
                          .doOnSubscribe(new Consumer<Disposable>() {//请求开始前显示loading
                              @Override
                              public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                                  // Because of the subscribeOn(mainThread) placed after it, this
                                  // callback runs on the main thread, and it passes an empty
                                  // message.
                                  view.showLoading("");
                              }
                          })
                          .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//指定主线程
                          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                          .doFinally(new Action() {//主线程处理
                              @Override
                              public void run() throws Exception {
                                  // This sits after observeOn, so when the stream completes or
                                  // errors the indicator is hidden on the main thread.
                                  view.hideLoading();
                              }
                          });
            }
        };
    }

}
