/*
 * Order screen for buying a course. It reads the course and class-time type from the Intent, shows
 * the prices and fetches the default address through AddOrderPresenter. The presenter delivers the
 * address to setDefault or showAddAddress. WeChat Pay or Alipay is chosen by the selected state of
 * two icons. Pay-now creates the order with the matching pay-type code. payWx sends the returned
 * parameters to the WeChat SDK, whose outcome arrives through the PayListenerUtils callbacks.
 * payAliyun runs RxAliPay and observes the result directly. Each success or failure outcome opens
 * PayResultActivity with payresult and classId extras.
 */
package com.pelleza.huabanapp.mine.other.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.app.event.AddressEvent;
import com.pelleza.huabanapp.mine.address.EditAddressActivity;
import com.pelleza.huabanapp.mine.other.contract.OrderContract;
import com.pelleza.huabanapp.mine.other.presenter.AddOrderPresenter;
import com.pelleza.huabanapp.model.entity.AddressBean;
import com.pelleza.huabanapp.model.entity.CourseBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.entity.WxBean;
import com.pelleza.huabanapp.payresult.activity.PayResultActivity;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.PayListenerUtils;
import com.pelleza.huabanapp.utils.zf.aliyun.PayResult;
import com.pelleza.huabanapp.utils.zf.aliyun.RxAliPay;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.integration.AppManager;

import me.jessyan.art.mvp.Message;

import org.greenrobot.eventbus.Subscribe;

/**
 * tip:下单界面
 */
public class AddOrderActivity extends BaseActivity<AddOrderPresenter> implements OrderContract.View, PayListenerUtils.PayResultListener {

    @BindView(R.id.fragment_mine_order_detail_address_tv)
    TextView fragment_mine_order_detail_address_tv;
    @BindView(R.id.fragment_mine_order_detail_consignee_tv)
    TextView fragment_mine_order_detail_consignee_tv;
    @BindView(R.id.fragment_mine_order_detail_goods_name_tv)
    TextView fragment_mine_order_detail_goods_name_tv;
    @BindView(R.id.fragment_mine_order_detail_order_time_tv)
    TextView fragment_mine_order_detail_order_time_tv;
    @BindView(R.id.line_default_address)
    LinearLayout line_default_address;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.fragment_mine_order_detail_phone_tv)
    TextView fragment_mine_order_detail_phone_tv;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    /**
     * The selected flag of these two icons is the only record of the chosen payment method;
     * setPaySelect keeps at most one of them selected.
     */
    @BindView(R.id.include_pay_mode_wx_select_iv)
    ImageView includePayModeWxSelectIv;
    @BindView(R.id.include_pay_mode_zfb_select_iv)
    ImageView includePayModeZfbSelectIv;
    @BindView(R.id.tv_to_pay)
    TextView tv_to_pay;

    /**
     * Taken from the "courseBean" Intent extra in initData; its name, gift, prices and id feed the
     * display, the order and the payment result screen.
     */
    private CourseBean courseBean;
    /**
     * From the "classTimeType" Intent extra, 0 when absent, and passed unchanged to createOrder.
     */
    private int classTimeType;
    /**
     * Stays null until setDefault runs; while null, pay-now stops with a message and the edit
     * screen gets no "default" extra.
     */
    private AddressBean mAddressBean;
    private IWXAPI msgApi;
    private UserInfoBean userInfo;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_order;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void setPaySelect(boolean wx, boolean zfb) {
        includePayModeWxSelectIv.setSelected(wx);
        includePayModeZfbSelectIv.setSelected(zfb);
    }

    /**
     * Any AddressEvent refetches the default address, so an address edited on another screen
     * replaces the shown one.
     */
    @Subscribe
    public void address(AddressEvent addressEvent) {
        mPresenter.getDefaultAddress(Message.obtain(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registers this screen for payment results; onDestroy removes it again.
        PayListenerUtils.getInstance(this).addListener(this);
        setTitle(getString(R.string.add_order));
        // No app id is given here; each PayReq carries the appId returned in WxBean.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        userInfo = GsonUtil.getUserInfo(this);
        classTimeType = getIntent().getIntExtra("classTimeType", 0);
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");

        mPresenter.getDefaultAddress(Message.obtain(this));

        fragment_mine_order_detail_goods_name_tv.setText(courseBean.getClassName());
        fragment_mine_order_detail_order_time_tv.setText(courseBean.getClassGift());
        // Prices show with two decimals, e.g. 99.5 becomes "￥99.50"; the list price goes to
        // tv_order_price and the discounted price to both pay fields.
        tv_order_price.setText(String.format("￥%.2f", courseBean.getClassPrice()));
        tv_pay_price.setText(String.format("￥%.2f", courseBean.getClassDiscountPrice()));
        tv_to_pay.setText(String.format("￥%.2f", courseBean.getClassDiscountPrice()));

        // WeChat Pay is the preselected method.
        setPaySelect(true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @OnClick({R.id.include_pay_mode_wx_select_iv, R.id.include_pay_mode_zfb_select_iv, R.id.address_update, R.id.tv_pay_now})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_pay_mode_wx_select_iv:
                setPaySelect(true, false);
                break;
            case R.id.include_pay_mode_zfb_select_iv:
                setPaySelect(false, true);
                break;
            case R.id.address_update:
                Intent intent = new Intent(this, EditAddressActivity.class);
                // The current address is passed for editing only once one has loaded; otherwise
                // the edit screen opens without it.
                if (mAddressBean != null) {
                    intent.putExtra("default", mAddressBean);
                }
                AppManager.getAppManager().startActivity(intent);
                break;
            case R.id.tv_pay_now:
                // Pay-now refuses to create an order until a default address has been set by
                // setDefault.
                if (mAddressBean == null) {
                    showMessage("收货地址不能为空");
                    return;
                }
                // The pay-type argument is 2 for WeChat and 1 for Alipay, and the Message carries
                // "wx" or "zfb" to match.
                if (includePayModeWxSelectIv.isSelected()) {
                    mPresenter.createOrder(courseBean.getClassPrice(), courseBean.getClassDiscountPrice(), courseBean.getId(), courseBean.getClassName(), courseBean.getClassPrice(),
                            courseBean.getClassImgUrl(), courseBean.getCreateTime(), mAddressBean.getId(), userInfo.getId(), userInfo.getUserNickName(), userInfo.getUserCellphone(),
                            2, classTimeType, Message.obtain(this, true, "wx"));
                } else if (includePayModeZfbSelectIv.isSelected()) {
                    mPresenter.createOrder(courseBean.getClassPrice(), courseBean.getClassDiscountPrice(), courseBean.getId(), courseBean.getClassName(), courseBean.getClassPrice(),
                            courseBean.getClassImgUrl(), courseBean.getCreateTime(), mAddressBean.getId(), userInfo.getId(), userInfo.getUserNickName(), userInfo.getUserCellphone(),
                            1, classTimeType, Message.obtain(this, true, "zfb"));
                } else {
                    showMessage("请选择支付方式");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onPayError() {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payresult", false);
        intent.putExtra("classId", courseBean.getId());
        AppManager.getAppManager().startActivity(intent);
    }

    /**
     * A cancelled WeChat payment does nothing, leaving the user on this screen to pay again.
     */
    @Override
    public void onPayCancel() {
    }

    @Override
    public void onPaySuccess() {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payresult", true);
        intent.putExtra("classId", courseBean.getId());
        AppManager.getAppManager().startActivity(intent);
    }

    /**
     * Copies the server's prepay fields into a WeChat PayReq and hands it to the SDK.
     */
    @Override
    public void payWx(WxBean payPackageInfo) {
        PayReq request = new PayReq();
        request.appId = payPackageInfo.getAppid();
        request.partnerId = payPackageInfo.getPartnerid();
        request.prepayId = payPackageInfo.getPrepayid();
        // The WeChat SDK takes this fixed package value for app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payPackageInfo.getNoncestr();
        request.timeStamp = payPackageInfo.getTimestamp();
        request.sign = payPackageInfo.getSign();
        // The course id rides along as extData.
        request.extData = courseBean.getId();
        msgApi.sendReq(request);
    }

    @Override
    public void payAliyun(String zfb) {
        // Launches Alipay with the order string from the server; the observer below turns the
        // outcome into the result screen.
        new RxAliPay().with(this, zfb)// 字符串参数
                .requestPay()// 发起请求
                .subscribe(new io.reactivex.Observer<PayResult>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    // The PayResult fields are not read: any emitted result opens the success
                    // screen and any error opens the failure screen.
                    @Override
                    public void onNext(PayResult payResult) {
                        Intent intent = new Intent(AddOrderActivity.this, PayResultActivity.class);
                        intent.putExtra("payresult", true);
                        intent.putExtra("classId", courseBean.getId());
                        AppManager.getAppManager().startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intent intent = new Intent(AddOrderActivity.this, PayResultActivity.class);
                        intent.putExtra("payresult", false);
                        intent.putExtra("classId", courseBean.getId());
                        AppManager.getAppManager().startActivity(intent);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores the address that enables pay-now and shows its consignee, area plus street, and
     * phone.
     */
    @Override
    public void setDefault(AddressBean addressBean) {
        mAddressBean = addressBean;
        fragment_mine_order_detail_consignee_tv.setText(addressBean.getUserName());
        fragment_mine_order_detail_address_tv.setText(addressBean.getUserArea() + "  " + addressBean.getUserAddress());
        fragment_mine_order_detail_phone_tv.setText(addressBean.getUserPhone());
    }

    /**
     * Shows placeholder text when no default address exists; mAddressBean is not changed, so
     * pay-now stays blocked if none was set before.
     */
    @Override
    public void showAddAddress() {
        fragment_mine_order_detail_consignee_tv.setText("xxxx");
        fragment_mine_order_detail_address_tv.setText("xxxx");
        fragment_mine_order_detail_phone_tv.setText("xxxx");
    }

    @Nullable
    @Override
    public AddOrderPresenter obtainPresenter() {
        return new AddOrderPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
