/*
 * Binds CourseFragment's tab layout and pager fields to views in the given layout root and nulls
 * them on unbind. Each lookup throws when the id is absent, with the field name in the message. A
 * second unbind call throws, because target is already null by then.
 */
package com.pelleza.huabanapp.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.widget.ScaleTabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // The view is found by id under source and cast to ScaleTabLayout; if the id is not found, the
    // lookup throws instead of returning null.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", ScaleTabLayout.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager2'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the guard above catches any repeat call.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager2 = null;
  }
}
