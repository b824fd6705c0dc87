/*
 * Checks the address fields and sends them to MineRepository.addUserAddress. Validation stops at
 * the first failing field and shows a message through the view taken from the Message. Only when
 * every check passes does the request start, with a loading indicator, retries and result handling
 * on the main thread. A zero retcode posts an AddressEvent and closes EditAddressActivity, and any
 * other code goes to serviceException.
 */
package com.pelleza.huabanapp.mine.address;

import android.app.Application;
import android.text.TextUtils;

import com.pelleza.huabanapp.app.event.AddressEvent;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.Tools;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

public class EditAddressPresenter extends BasePresenter<MineRepository> {

    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    public EditAddressPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MineRepository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
    }

    public void saveAddress(String userName, String userPhone, String userArea,
                            String userAddress, String id, Message message) {
        IView view = message.getTarget();
        if (TextUtils.isEmpty(userName)) {
            view.showMessage("请输入收件人名字");
            return;
        }
        // Unlike the other fields, the phone must pass Tools.isMobile rather than only being
        // non-empty.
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
        mModel.addUserAddress(userName, userPhone, userArea, userAddress, id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // addDispose registers the subscription with the presenter so the presenter
                    // can dispose it.
                    addDispose(disposable);
                    view.showLoading("保存中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                view.hideLoading();
                if (baseResponse.getRetcode() == 0) {
                    EventBus.getDefault().post(new AddressEvent());
                    AppManager.getAppManager().killActivity(EditAddressActivity.class);
                } else
                    serviceException(baseResponse.getRetcode(), baseResponse.getMsg());
            }
        });
    }

}
