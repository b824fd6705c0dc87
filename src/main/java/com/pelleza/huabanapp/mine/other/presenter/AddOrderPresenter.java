/*
 * Creates a course order and then asks the server for payment data for that order, and separately
 * loads the user's default delivery address. createOrder needs a non-empty address id. On success
 * it chains into appWxPay or appAliyunPay according to the pay-type string in the message, and
 * those pass the server's payment data to the view. Each request fetches on an io thread and
 * delivers on the Android main thread, where the view's loading state is shown and hidden. Each
 * subscription is registered with addDispose so the presenter can cancel it.
 */
package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.pelleza.huabanapp.mine.other.contract.OrderContract;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.AddressBean;
import com.pelleza.huabanapp.model.entity.CreateOrderBean;
import com.pelleza.huabanapp.model.entity.WxBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.jessyan.art.di.component.AppComponent;

import java.math.BigDecimal;
import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 添加订单
 */
public class AddOrderPresenter extends BasePresenter<MineRepository> {

    /**
     * Passed to every BaseErrorHandleSubscriber below, so stream errors (network failures,
     * exhausted retries) are handled there and not in onNext.
     */
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;


    /**
     * The MineRepository built by the component's repository manager becomes mModel, which every
     * request in this class goes through.
     */
    public AddOrderPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(MineRepository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
    }


    /**
     * 创建订单
     * @param price 商品标价
     * @param payprice 用户实付
     * @param courseId 主商品id
     * @param courseName 主商品名称
     * @param classPrice 课程价格
     * @param classImg 课程图片
     * @param classStartDate 开课时间
     * @param id 地址id
     * @param userId 用户id
     * @param userName 用户昵称
     * @param userCellphone 用户手机号
     * @param payWay 支付方式 1-支付宝 2-微信
     * @param classTimeType 课程的classTimeType
     * @param msg
     */
    public void createOrder(BigDecimal price,BigDecimal payprice,String courseId,String courseName,BigDecimal classPrice,String classImg,String classStartDate,String id,
                            String userId,String userName,String userCellphone, int payWay, int classTimeType, Message msg) {
        // The message target must implement OrderContract.View, or the cast throws
        // ClassCastException. msg.objs must hold a Boolean at index 0 and a String at index 1.
        final OrderContract.View view = (OrderContract.View) msg.getTarget();
        boolean showLoading = (boolean) msg.objs[0];
        // Compared with equals on success, so it must be non-null; only "wx" and "zfb" lead to a
        // payment request, and any other value creates the order but requests no payment.
        String payType = (String) msg.objs[1];

        // A null or empty address id stops here, before any network call, and only prompts the
        // user to add an address.
        if (TextUtils.isEmpty(id)) {
            view.showMessage("添加收货地址");
            return;
        }

        // The first subscribeOn (io) decides where the request runs; the later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        mModel.createOrder(price, payprice, courseId, courseName, classPrice, classImg, classStartDate, id, userId, userName, userCellphone, payWay, classTimeType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    addDispose(d);
                    if (showLoading) {
                        view.showLoading("订单生成中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<CreateOrderBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CreateOrderBean> data) {
                        view.hideLoading();
                        // An order counts as created only when both retcode and code are 0;
                        // otherwise the retcode and message go to serviceException and no payment
                        // is requested.
                        if (data.getRetcode() == 0 && data.getCode()==0) {
                            if(payType.equals("wx")){
                                // The order serial number from the create response is the only
                                // link between the order and the payment request.
                                appWxPay(data.getData().getOrderSerialNumber(),view);
                            }else if(payType.equals("zfb")){
                                appAliyunPay(data.getData().getOrderSerialNumber(),view);
                            }
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches payment data for an already created order and hands the WxBean to view.payWx. A
     * failed business check reports code, not retcode, to serviceException.
     */
    private void appWxPay(String orderSerialNumber,OrderContract.View view) {
        mModel.wxAppPay(orderSerialNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> addDispose(d))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<WxBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<WxBean> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 && data.getCode()==0) {
                            view.payWx(data.getData());
                        } else {
                            serviceException(data.getCode(), data.getMsg());
                        }
                    }
                });
    }
    /**
     * Same flow as appWxPay, but the payment data is a String passed to view.payAliyun.
     */
    private void appAliyunPay(String orderSerialNumber,OrderContract.View view) {
        mModel.aliyunAppPay(orderSerialNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> addDispose(d))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 && data.getCode()==0) {
                            view.payAliyun(data.getData());
                        } else {
                            serviceException(data.getCode(), data.getMsg());
                        }
                    }
                });
    }


    /**
     * Loads the user's addresses and reduces them to a single default address, then shows it or
     * prompts the user to add one.
     */
    public void getDefaultAddress(Message msg) {
        final OrderContract.View view = (OrderContract.View) msg.getTarget();

        // flatMap turns the list response into a new single-address response. Its retcode is 0
        // unless reading the list throws.
        mModel.getDefaultAddress()
                .flatMap(new Function<BaseResponse<List<AddressBean>>, io.reactivex.ObservableSource<BaseResponse<AddressBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<AddressBean>> apply(BaseResponse<List<AddressBean>> response) throws Exception {
                        BaseResponse<AddressBean> bean = new BaseResponse<AddressBean>();
                        try {
                            bean.setRetcode(0);
                            bean.setMsg("请求成功");
                            // If getData() is null, isEmpty throws NullPointerException, and the
                            // catch copies the server's retcode and msg into the new response.
                            if (!response.getData().isEmpty()) {
                                // pick the first address whose status is 0 (default)
                                for (AddressBean addressBean : response.getData()) {
                                    // The first address with status 0 wins. If none has status 0,
                                    // data stays null and the view is asked to add an address, the
                                    // same as for an empty list.
                                    if (addressBean.getAddressStatus() == 0) {
                                        bean.setData(addressBean);
                                        break;
                                    }
                                }
                            } else {
                                bean.setData(null);
                            }
                        } catch (Exception e) {
                            bean.setRetcode(response.getRetcode());
                            bean.setMsg(response.getMsg());
                        }
                        return Observable.just(bean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(d -> {
                    addDispose(d);
                    view.showLoading("请求中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<AddressBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<AddressBean> data) {
                        view.hideLoading();
                        // Only retcode is checked here; the code field of the original response is
                        // not carried into the converted one.
                        if (data.getRetcode() == 0) {
                            if(data.getData()!=null){
                                view.setDefault(data.getData());
                            }else {
                                view.showAddAddress();
                            }
                        } else {
                            serviceException(data.getRetcode(), data.getMsg());
                        }
                    }
                });
    }
}
