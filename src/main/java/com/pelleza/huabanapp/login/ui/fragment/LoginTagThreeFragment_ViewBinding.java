/*
 * Binds the third login tag page's grid and next button to its fragment and forwards next clicks
 * to the fragment's onClick. unbind clears both fields and the listener once, and throws if it is
 * called again.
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

public class LoginTagThreeFragment_ViewBinding implements Unbinder {
  private LoginTagThreeFragment target;

  private View nextClickView;

  @UiThread
  public LoginTagThreeFragment_ViewBinding(final LoginTagThreeFragment target, View source) {
    this.target = target;

    View view;
    // The grid gets no listener, so it needs only the one-step typed lookup, and no private copy
    // is kept for unbind.
    target.animalRV = Utils.findRequiredViewAsType(source, R.id.login_tag_three_rv, "field 'animalRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.login_tag_three_next_tv, "field 'nextTV' and method 'onClick'");
    target.nextTV = Utils.castView(view, R.id.login_tag_three_next_tv, "field 'nextTV'", TextView.class);
    nextClickView = view;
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
    LoginTagThreeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animalRV = null;
    target.nextTV = null;

    // Detaching the listener drops the reference its anonymous class holds to the fragment.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
