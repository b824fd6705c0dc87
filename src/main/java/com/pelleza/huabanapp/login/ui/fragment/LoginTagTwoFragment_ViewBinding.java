/*
 * Binds the second login tag page's birthday text, painting grid and next button to its fragment,
 * and routes clicks on all three to the fragment's single onClick. unbind runs only once: it
 * clears the fragment's fields and then detaches each listener through the private view copies
 * kept here. A second call throws.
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

public class LoginTagTwoFragment_ViewBinding implements Unbinder {
  private LoginTagTwoFragment target;

  private View birthdayClickView;

  private View paintingBasisClickView;

  private View nextClickView;

  @UiThread
  public LoginTagTwoFragment_ViewBinding(final LoginTagTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw at bind time if the id is missing or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.login_tag_two_birthday_select_tv, "field 'birthdaySelectTV' and method 'onClick'");
    target.birthdaySelectTV = Utils.castView(view, R.id.login_tag_two_birthday_select_tv, "field 'birthdaySelectTV'", TextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_two_painting_basis_rv, "field 'paintingBasisRV' and method 'onClick'");
    target.paintingBasisRV = Utils.castView(view, R.id.login_tag_two_painting_basis_rv, "field 'paintingBasisRV'", RecyclerView.class);
    paintingBasisClickView = view;
    // The grid also gets a click listener, so the fragment's onClick receives its id and takes the
    // default branch. Item selection is handled by the adapter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_two_next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.login_tag_two_next_tv, "field 'nextTv'", TextView.class);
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
    LoginTagTwoFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthdaySelectTV = null;
    target.paintingBasisRV = null;
    target.nextTv = null;

    // The private copies are used here because the fragment's fields were nulled just above.
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    paintingBasisClickView.setOnClickListener(null);
    paintingBasisClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
