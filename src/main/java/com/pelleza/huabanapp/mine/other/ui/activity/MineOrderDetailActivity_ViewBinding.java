/*
 * Finds the seven text views of the order detail layout under a root view and stores them in
 * MineOrderDetailActivity's fields; unbind clears them again. Every lookup is required, so a
 * layout lacking any of these ids fails in the constructor with an exception naming the field.
 */
package com.pelleza.huabanapp.mine.other.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class MineOrderDetailActivity_ViewBinding implements Unbinder {
    private MineOrderDetailActivity target;

    @UiThread
    public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target) {
        // Searches the whole window from its decor view, so the content view has to be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup both checks that the id is present and casts the view to TextView, throwing
        // with the quoted field description if either check fails.
        target.goodsNameTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_goods_name_tv, "field 'goodsNameTV'", TextView.class);
        target.courseTimeTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_course_time_tv, "field 'courseTimeTV'", TextView.class);
        target.courseTypeTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_course_type_tv, "field 'courseTypeTV'", TextView.class);
        target.orderTimeTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_order_time_tv, "field 'orderTimeTV'", TextView.class);
        target.orderNumberTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_course_order_number_tv, "field 'orderNumberTV'", TextView.class);
        target.orderPriceTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_price_tv, "field 'orderPriceTV'", TextView.class);
        target.orderPaymentTV = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_payment_tv, "field 'orderPaymentTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderDetailActivity target = this.target;
        // Nulling target before the fields makes a repeated unbind throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields leaves the activity holding no views from this layout.
        target.goodsNameTV = null;
        target.courseTimeTV = null;
        target.courseTypeTV = null;
        target.orderTimeTV = null;
        target.orderNumberTV = null;
        target.orderPriceTV = null;
        target.orderPaymentTV = null;
    }
}
