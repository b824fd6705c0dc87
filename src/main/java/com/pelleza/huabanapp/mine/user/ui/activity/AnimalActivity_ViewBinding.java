/*
 * Binds AnimalActivity's grid and its header save button with ButterKnife, sends debounced taps to
 * onViewClicked, and undoes both in unbind.
 */
package com.pelleza.huabanapp.mine.user.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class AnimalActivity_ViewBinding implements Unbinder {
  private AnimalActivity target;

  private View view7f090174;

  @UiThread
  public AnimalActivity_ViewBinding(AnimalActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimalActivity_ViewBinding(final AnimalActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Only a listener is attached here; the activity keeps no field for this button, so
    // view7f090174 is the sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.head_right_tv, "method 'onViewClicked'");
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f090174.setOnClickListener(null);
    view7f090174 = null;
  }
}
