/*
 * Binds the pay-result activity's fields to views found by id, casting each one to its declared
 * type. It wires a debounced click on the header button and a long-click on the teacher image to
 * the activity's methods. unbind clears the fields and listeners exactly once.
 */
package com.pelleza.huabanapp.payresult.activity;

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

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View headRightView;

  private View teacherWxView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.head_right_tv, "field 'tvHeadRight' and method 'onViewClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.head_right_tv, "field 'tvHeadRight'", TextView.class);
    // Kept so unbind can detach the listener later.
    headRightView = view;
    // A debouncing listener, so rapid repeated taps do not run onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvPayResultAddWx = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_add_wx, "field 'tvPayResultAddWx'", TextView.class);
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    target.tv_pay_wx = Utils.findRequiredViewAsType(source, R.id.tv_pay_wx, "field 'tv_pay_wx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_teacher_wx, "field 'iv_teacher_wx' and method 'onClick'");
    target.iv_teacher_wx = Utils.castView(view, R.id.iv_teacher_wx, "field 'iv_teacher_wx'", ImageView.class);
    teacherWxView = view;
    // A plain long-click listener that returns the activity's result, so the event is consumed
    // when onClick returns true.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onClick(p0);
      }
    });
    target.line_teacher = Utils.findRequiredViewAsType(source, R.id.line_teacher, "field 'line_teacher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind fails here instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a failure part-way still
    // leaves this binding marked as cleared.
    this.target = null;

    target.tvHeadRight = null;
    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvPayResultAddWx = null;
    target.tv_pay_title = null;
    target.tv_pay_wx = null;
    target.iv_teacher_wx = null;
    target.line_teacher = null;

    // Removes the listeners so the views no longer hold callbacks into the activity.
    headRightView.setOnClickListener(null);
    headRightView = null;
    teacherWxView.setOnLongClickListener(null);
    teacherWxView = null;
  }
}
