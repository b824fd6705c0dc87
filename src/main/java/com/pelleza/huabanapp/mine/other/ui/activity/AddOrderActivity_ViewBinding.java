/*
 * Looks up the order screen's views inside a root view, assigns them to AddOrderActivity's fields
 * and sends clicks on four of them to its onViewClicked. The constructor does every lookup and
 * listener registration in one pass, and keeps the four clickable views in its own fields. unbind
 * later clears both the activity's fields and those listeners. The two fields that are also
 * clickable are cast to ImageView; the other fields are cast to TextView or LinearLayout.
 */
package com.pelleza.huabanapp.mine.other.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class AddOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  private AddOrderActivity target;

  /**
   * Kept so unbind can detach the click listener from this view; the same holds for the three
   * fields below.
   */
  private View view7f090189;

  private View view7f09018b;

  private View view7f0903b3;

  private View view7f090050;

  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description text if the id is absent under source, so a
    // layout missing any of these ids fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.include_pay_mode_wx_select_iv, "field 'includePayModeWxSelectIv' and method 'onViewClicked'");
    target.includePayModeWxSelectIv = Utils.castView(view, R.id.include_pay_mode_wx_select_iv, "field 'includePayModeWxSelectIv'", ImageView.class);
    view7f090189 = view;
    // All four listeners forward to the same onViewClicked, which tells the views apart by the
    // clicked view it receives. The debouncing base class drops clicks that arrive before it
    // re-enables clicking after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_pay_mode_zfb_select_iv, "field 'includePayModeZfbSelectIv' and method 'onViewClicked'");
    target.includePayModeZfbSelectIv = Utils.castView(view, R.id.include_pay_mode_zfb_select_iv, "field 'includePayModeZfbSelectIv'", ImageView.class);
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fragment_mine_order_detail_goods_name_tv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_goods_name_tv, "field 'fragment_mine_order_detail_goods_name_tv'", TextView.class);
    target.fragment_mine_order_detail_order_time_tv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_order_time_tv, "field 'fragment_mine_order_detail_order_time_tv'", TextView.class);
    target.fragment_mine_order_detail_consignee_tv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_consignee_tv, "field 'fragment_mine_order_detail_consignee_tv'", TextView.class);
    target.fragment_mine_order_detail_address_tv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_address_tv, "field 'fragment_mine_order_detail_address_tv'", TextView.class);
    target.fragment_mine_order_detail_phone_tv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_order_detail_phone_tv, "field 'fragment_mine_order_detail_phone_tv'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tv_to_pay'", TextView.class);
    target.line_default_address = Utils.findRequiredViewAsType(source, R.id.line_default_address, "field 'line_default_address'", LinearLayout.class);
    // This view and address_update are bound only for their clicks; no field on the activity
    // receives them.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    view7f0903b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_update, "method 'onViewClicked'");
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrderActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includePayModeWxSelectIv = null;
    target.includePayModeZfbSelectIv = null;
    target.fragment_mine_order_detail_goods_name_tv = null;
    target.fragment_mine_order_detail_order_time_tv = null;
    target.fragment_mine_order_detail_consignee_tv = null;
    target.fragment_mine_order_detail_address_tv = null;
    target.fragment_mine_order_detail_phone_tv = null;
    target.tv_order_price = null;
    target.tv_pay_price = null;
    target.tv_to_pay = null;
    target.line_default_address = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reference it.
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}
