/*
 * Looks up the three views of the class detail screen by id and assigns them to the activity's
 * fields; unbind nulls them again. No click listeners are set, so there are no view references to
 * keep beyond target, and a second unbind throws.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class LsnDetailActivity_ViewBinding implements Unbinder {
  private LsnDetailActivity target;

  @UiThread
  public LsnDetailActivity_ViewBinding(LsnDetailActivity target) {
    // Uses the decor view as root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LsnDetailActivity_ViewBinding(LsnDetailActivity target, View source) {
    this.target = target;

    target.tvDetailLsnName = Utils.findRequiredViewAsType(source, R.id.tv_detail_lsn_name, "field 'tvDetailLsnName'", TextView.class);
    target.tvDetailLsnDesc = Utils.findRequiredViewAsType(source, R.id.tv_detail_lsn_desc, "field 'tvDetailLsnDesc'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_detail_less, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LsnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailLsnName = null;
    target.tvDetailLsnDesc = null;
    target.mRecyclerView = null;
  }
}
