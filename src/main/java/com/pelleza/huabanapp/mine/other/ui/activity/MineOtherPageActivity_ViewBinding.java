/*
 * Finds the header's right icon under a root view and stores it in MineOtherPageActivity's
 * rightIV, which unbind sets back to null. A second unbind throws because the target is cleared
 * first.
 */
package com.pelleza.huabanapp.mine.other.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class MineOtherPageActivity_ViewBinding implements Unbinder {
  private MineOtherPageActivity target;

  @UiThread
  public MineOtherPageActivity_ViewBinding(MineOtherPageActivity target) {
    // Using the decor view as root requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOtherPageActivity_ViewBinding(MineOtherPageActivity target, View source) {
    this.target = target;

    // Throws with the quoted description if the id is missing or the view is not an ImageView.
    target.rightIV = Utils.findRequiredViewAsType(source, R.id.head_right_iv, "field 'rightIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOtherPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightIV = null;
  }
}
