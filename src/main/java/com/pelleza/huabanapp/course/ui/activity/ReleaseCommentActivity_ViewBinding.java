/*
 * Butter Knife binding for ReleaseCommentActivity. The constructor looks up four required views
 * under the given root and writes them into the activity's fields. It also routes clicks on the
 * header text through a DebouncingOnClickListener to onViewClicked. unbind reverses this: it nulls
 * the fields, detaches that click listener, and refuses to run a second time.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.widget.ratingbar.AndRatingBar;

public class ReleaseCommentActivity_ViewBinding implements Unbinder {
  private ReleaseCommentActivity target;

  /**
   * Holds the clickable header view so that unbind can remove its listener.
   */
  private View view7f09014b;

  @UiThread
  public ReleaseCommentActivity_ViewBinding(ReleaseCommentActivity target) {
    // Binding from the activity alone uses its window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseCommentActivity_ViewBinding(final ReleaseCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The text names the field and the
    // method it serves, for the error message.
    view = Utils.findRequiredView(source, R.id.head_right_tv, "field 'headRightTv' and method 'onViewClicked'");
    target.headRightTv = Utils.castView(view, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentLevel = Utils.findRequiredViewAsType(source, R.id.tv_commentLevel, "field 'tvCommentLevel'", TextView.class);
    target.svCommentLevel = Utils.findRequiredViewAsType(source, R.id.sv_commentLevel, "field 'svCommentLevel'", AndRatingBar.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseCommentActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call throws instead of nulling
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRightTv = null;
    target.tvCommentLevel = null;
    target.svCommentLevel = null;
    target.editComment = null;

    // Detaching the listener stops later clicks from reaching an activity whose fields are now
    // null.
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
