/*
 * Binds HomeFragment's refresh layout, banner, list, overlay and image fields to views in the
 * inflated layout, and routes the two home buttons to onViewClicked. Each lookup throws when its
 * id is missing, naming the field or method in the message. The button clicks go through
 * DebouncingOnClickListener, which drops a second click that arrives before the first has been
 * handled. The buttons are kept in fields so unbind can remove their listeners, and unbind throws
 * if it is called twice.
 */
package com.pelleza.huabanapp.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelleza.huabanapp.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can detach this button's listener; the fragment holds no field for
   * it.
   */
  private View homeBtn1;

  private View homeBtn2;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_layout, "field 'layout'", RelativeLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    View view;
    // Looked up without a cast because the handler only needs a View; the message names the method
    // it feeds.
    view = Utils.findRequiredView(source, R.id.home_btn_1, "method 'onViewClicked'");
    homeBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_2, "method 'onViewClicked'");
    homeBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.homeBanner = null;
    target.mRecyclerView = null;
    target.layout = null;
    target.imageview = null;

    // Removing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the fragment alive.
    homeBtn1.setOnClickListener(null);
    homeBtn1 = null;
    homeBtn2.setOnClickListener(null);
    homeBtn2 = null;
  }
}
