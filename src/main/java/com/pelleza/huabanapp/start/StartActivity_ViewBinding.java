package com.pelleza.huabanapp.start;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.i_2;
import androidx.annotation.w0;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @w0
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJump = null;
  }
}
