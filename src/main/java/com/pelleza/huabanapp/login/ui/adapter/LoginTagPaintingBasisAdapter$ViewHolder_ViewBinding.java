package com.pelleza.huabanapp.login.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.i_2;
import androidx.annotation.w0;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class LoginTagPaintingBasisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginTagPaintingBasisAdapter.ViewHolder target;

  @w0
  public LoginTagPaintingBasisAdapter$ViewHolder_ViewBinding(LoginTagPaintingBasisAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.paintingBasisTV = Utils.findRequiredViewAsType(source, R.id.item_painting_basis_tv, "field 'paintingBasisTV'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    LoginTagPaintingBasisAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paintingBasisTV = null;
  }
}
