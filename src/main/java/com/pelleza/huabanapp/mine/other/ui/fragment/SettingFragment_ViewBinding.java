/*
 * Wires the six SettingFragment rows to its onClick method. The constructor looks up each view in
 * the inflated layout, stores it and attaches a debouncing listener that forwards the clicked
 * view. unbind later detaches every listener and drops every reference. The constructor runs on
 * the UI thread, and unbind may be called only once.
 */
package com.pelleza.huabanapp.mine.other.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SettingFragment target;

  /**
   * Each stored view is kept only so unbind can remove its listener.
   */
  private View aboutRl;

  private View userAgreementRl;

  private View privacyPolicyRl;

  private View childrenPrivacyPolicyRl;

  private View outLoginTv;

  private View updateRl;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, so a removed row fails when
    // binding rather than later on a click.
    view = Utils.findRequiredView(source, R.id.fragment_setting_about_rl, "method 'onClick'");
    aboutRl = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-arms, so a quick
    // double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_setting_user_agreement_rl, "method 'onClick'");
    userAgreementRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_setting_privacy_policy_rl, "method 'onClick'");
    privacyPolicyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_setting_children_privacy_policy_rl, "method 'onClick'");
    childrenPrivacyPolicyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_setting_out_login_tv, "method 'onClick'");
    outLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_setting_update_rl, "method 'onClick'");
    updateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a second unbind hits this check and throws instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboutRl.setOnClickListener(null);
    aboutRl = null;
    userAgreementRl.setOnClickListener(null);
    userAgreementRl = null;
    privacyPolicyRl.setOnClickListener(null);
    privacyPolicyRl = null;
    childrenPrivacyPolicyRl.setOnClickListener(null);
    childrenPrivacyPolicyRl = null;
    outLoginTv.setOnClickListener(null);
    outLoginTv = null;
    updateRl.setOnClickListener(null);
    updateRl = null;
  }
}
