/*
 * Looks up the ViewHolder's TextView in the item view and clears it again; findRequiredViewAsType
 * fails if item_painting_basis_tv is missing or is not a TextView.
 */
package com.pelleza.huabanapp.login.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class LoginTagPaintingBasisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginTagPaintingBasisAdapter.ViewHolder target;

  @UiThread
  public LoginTagPaintingBasisAdapter$ViewHolder_ViewBinding(LoginTagPaintingBasisAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.paintingBasisTV = Utils.findRequiredViewAsType(source, R.id.item_painting_basis_tv, "field 'paintingBasisTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginTagPaintingBasisAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paintingBasisTV = null;
  }
}
