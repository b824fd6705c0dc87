/*
 * Binds the fragment's RecyclerView and complete TextView by id, and routes clicks on the TextView
 * through DebouncingOnClickListener to target.onClick. unbind clears both fields and detaches the
 * listener, and may run only once.
 */
package com.pelleza.huabanapp.login.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class LoginTagFourFragment_ViewBinding implements Unbinder {
  private LoginTagFourFragment target;

  /**
   * Kept separately so unbind can still detach the listener after target.completeTV has been
   * nulled.
   */
  private View completeTVView;

  @UiThread
  public LoginTagFourFragment_ViewBinding(final LoginTagFourFragment target, View source) {
    this.target = target;

    View view;
    target.cartoonRV = Utils.findRequiredViewAsType(source, R.id.login_tag_four_rv, "field 'cartoonRV'", RecyclerView.class);
    // One lookup serves both the field and the click handler; the description text names both in
    // the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.login_tag_four_complete_tv, "field 'completeTV' and method 'onClick'");
    target.completeTV = Utils.castView(view, R.id.login_tag_four_complete_tv, "field 'completeTV'", TextView.class);
    completeTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginTagFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartoonRV = null;
    target.completeTV = null;

    // Detaching the listener stops clicks from reaching a fragment whose views were released.
    completeTVView.setOnClickListener(null);
    completeTVView = null;
  }
}
