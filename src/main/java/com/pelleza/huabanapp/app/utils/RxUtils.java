package com.pelleza.huabanapp.app.utils;

import e.a.b0;
import e.a.e1.b_2;
import e.a.h0;
import e.a.u0.c_2;
import e.a.x0.a_2;
import e.a.x0.g_2;

import me.jessyan.art.mvp.f_2;

/**
 * 线程切换相关的工具类,通过操作符统一完成线程切换和加载框的显示与隐藏
 */
public class RxUtils {

    private RxUtils() {

    }

    /**
     *统一线程处理
     */
    public static <T>h0<T,T> applySchedulers(final f_2 view){//创建transformer
        return new h0<T, T>() {
            @Override
            public b0<T> apply(b0<T> upstream) {
                return upstream.subscribeOn(b_2.c())//请求在后台线程
                          .doOnSubscribe(new g_2<c_2>() {//请求开始前显示loading
                              @Override
                              public void accept(@e.a.t0.f_2 c_2 disposable) throws Exception {
                                  view.showLoading("");
                              }
                          })
                          .subscribeOn(e.a.s0.d.a_2.c())//指定主线程
                          .observeOn(e.a.s0.d.a_2.c())
                          .doFinally(new a_2() {//主线程处理
                              @Override
                              public void run() throws Exception {
                                  view.hideLoading();
                              }
                          });
            }
        };
    }

}
