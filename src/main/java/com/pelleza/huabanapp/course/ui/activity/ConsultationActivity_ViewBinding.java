/*
 * Binds ConsultationActivity's RecyclerView and its phone and WeChat text views into fields, and
 * unbind sets them back to null.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class ConsultationActivity_ViewBinding implements Unbinder {
  private ConsultationActivity target;

  @UiThread
  public ConsultationActivity_ViewBinding(ConsultationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationActivity_ViewBinding(ConsultationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationActivity target = this.target;
    // target is cleared on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvPhone = null;
    target.tvWechat = null;
  }
}
