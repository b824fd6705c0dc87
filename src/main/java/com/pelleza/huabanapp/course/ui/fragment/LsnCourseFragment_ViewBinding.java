/*
 * Binds LsnCourseFragment's refresh layout, RecyclerView and header container by looking up
 * required ids in the inflated view. A missing id or wrong type throws at bind time. unbind nulls
 * those three fields, and calling it again throws because the target is already cleared.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelleza.huabanapp.R;

public class LsnCourseFragment_ViewBinding implements Unbinder {
  private LsnCourseFragment target;

  @UiThread
  public LsnCourseFragment_ViewBinding(LsnCourseFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LsnCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.layout_header = null;
  }
}
