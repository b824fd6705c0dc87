/*
 * Shows one order's details. initData reads orderId and orderTitle from the launching intent, sets
 * the title and asks OrderPresenter for the detail. The presenter answers through setDetail, which
 * fills the bound text views from a MineOrderBean. The presenter itself comes from
 * obtainPresenter.
 */
package com.pelleza.huabanapp.mine.other.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.mine.other.contract.OrderContract;
import com.pelleza.huabanapp.mine.other.presenter.OrderPresenter;
import com.pelleza.huabanapp.model.entity.MineOrderBean;

import me.jessyan.art.base.BaseActivity;

import me.jessyan.art.mvp.Message;

public class MineOrderDetailActivity extends BaseActivity<OrderPresenter> implements OrderContract.OrderDetailView {

    @BindView(R.id.fragment_mine_order_detail_goods_name_tv)
    TextView goodsNameTV;

    @BindView(R.id.fragment_mine_order_detail_course_time_tv)
    TextView courseTimeTV;

    @BindView(R.id.fragment_mine_order_detail_course_type_tv)
    TextView courseTypeTV;

    @BindView(R.id.fragment_mine_order_detail_order_time_tv)
    TextView orderTimeTV;

    @BindView(R.id.fragment_mine_order_detail_course_order_number_tv)
    TextView orderNumberTV;

    @BindView(R.id.fragment_mine_order_detail_price_tv)
    TextView orderPriceTV;

    @BindView(R.id.fragment_mine_order_detail_payment_tv)
    TextView orderPaymentTV;

    private String orderTitle, orderId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returned to the base class as the layout resource for this screen.
        return R.layout.activtiy_mine_order_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        orderTitle = getIntent().getStringExtra("orderTitle");
        setTitle(orderTitle);
        // The detail arrives later through setDetail rather than as a return value here.
        mPresenter.getOrderDetail(orderId, Message.obtain(this, true));
    }

    @Override
    public void setDetail(MineOrderBean bean) {
        goodsNameTV.setText(bean.getClassTitle());
        orderNumberTV.setText(bean.getOrderSerialNumber());
        orderTimeTV.setText(bean.getCreateTime());
        // String concatenation turns the amount into text before setText; the paid amount below is
        // handled the same way.
        orderPriceTV.setText(bean.getOrderAmountPrice() + "");
        orderPaymentTV.setText(bean.getOrderActuallyPrice() + "");
    }

    @Nullable
    @Override
    public OrderPresenter obtainPresenter() {
        // Built with the application component taken from this activity's context.
        return new OrderPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
