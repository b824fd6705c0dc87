package com.pelleza.huabanapp.mine.address;

import android.app.Application;
import android.text.TextUtils;

import com.pelleza.huabanapp.app.event.AddressEvent;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.Tools;

import e.a.e1.b_2;

import h.a.a.d.a.a_2;
import h.a.a.f.d_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.f_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.c_2;

public class EditAddressPresenter extends BasePresenter<MineRepository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    public EditAddressPresenter(a_2 builder) {
        super((MineRepository) builder.j().d(MineRepository.class));
        this.mRxErrorHandler = builder.e();
        this.mApplication = builder.a();
    }

    public void saveAddress(String userName, String userPhone, String userArea,
                            String userAddress, Message message) {
        f_2 view = message.f();
        if (TextUtils.isEmpty(userName)) {
            view.showMessage("请输入收件人名字");
            return;
        }
        if (!Tools.isMobile(userPhone)) {
            view.showMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(userArea)) {
            view.showMessage("请输入收件所在地区");
            return;
        }
        if (TextUtils.isEmpty(userAddress)) {
            view.showMessage("请输入收件详情地址");
            return;
        }
        ((MineRepository) mModel).addUserAddress(userName, userPhone, userArea, userAddress)
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading("保存中...");
                })
                .subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                view.hideLoading();
                if (baseResponse.getRetcode() == 0) {
                    c_2.f().q(new AddressEvent());
                    d_2.h().m(EditAddressActivity.class);
                } else
                    serviceException(baseResponse.getRetcode(), baseResponse.getMsg());
            }
        });
    }

}
