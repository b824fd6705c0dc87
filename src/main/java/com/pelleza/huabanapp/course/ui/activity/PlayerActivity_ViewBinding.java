/*
 * Connects PlayerActivity's six view fields to the layout and routes clicks from six views to its
 * onClick. The iv_preparation image is both a field and a click source. The back, completion-back,
 * retry, next and iv_preparation_re views are bound only for clicks and are held privately so that
 * unbind can remove their listeners. unbind clears the fields and the listeners, and may be called
 * once.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.widget.jzvd.JzvdStdLockScreen;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  private View ivViewPreparation;

  private View headBackIvView;

  private View videoCompleteBackIvView;

  private View ivViewCourseRetry;

  private View ivViewCourseNext;

  private View ivViewPreparationRe;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    target.line_video = Utils.findRequiredViewAsType(source, R.id.line_video, "field 'line_video'", LinearLayout.class);
    // The player view must be a JzvdStdLockScreen in the layout; otherwise this lookup throws,
    // naming 'mJzvdStdPL'.
    target.mJzvdStdPL = Utils.findRequiredViewAsType(source, R.id.jzvd_player, "field 'mJzvdStdPL'", JzvdStdLockScreen.class);
    target.prepraration = Utils.findRequiredViewAsType(source, R.id.prepraration, "field 'prepraration'", ConstraintLayout.class);
    // Fetched as a plain View so that one lookup serves both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_preparation, "field 'iv_preparation' and method 'onClick'");
    target.iv_preparation = Utils.castView(view, R.id.iv_preparation, "field 'iv_preparation'", ImageView.class);
    ivViewPreparation = view;
    // Every listener forwards the tapped view, so onClick receives the view it needs to tell the
    // six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.video_complete = Utils.findRequiredViewAsType(source, R.id.video_complete, "field 'video_complete'", ConstraintLayout.class);
    target.video_game = Utils.findRequiredViewAsType(source, R.id.video_game, "field 'video_game'", FrameLayout.class);
    // Click-only binding: there is no field on the activity, only the held reference used by
    // unbind.
    view = Utils.findRequiredView(source, R.id.head_back_iv, "method 'onClick'");
    headBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_complete_back_iv, "method 'onClick'");
    videoCompleteBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_retry, "method 'onClick'");
    ivViewCourseRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_next, "method 'onClick'");
    ivViewCourseNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preparation_re, "method 'onClick'");
    ivViewPreparationRe = view;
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
    // Keeps a local copy so the fields can be cleared after this.target is set to null.
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_video = null;
    target.mJzvdStdPL = null;
    target.prepraration = null;
    target.iv_preparation = null;
    target.video_complete = null;
    target.video_game = null;

    // Removing the listeners drops each one's reference to the activity.
    ivViewPreparation.setOnClickListener(null);
    ivViewPreparation = null;
    headBackIvView.setOnClickListener(null);
    headBackIvView = null;
    videoCompleteBackIvView.setOnClickListener(null);
    videoCompleteBackIvView = null;
    ivViewCourseRetry.setOnClickListener(null);
    ivViewCourseRetry = null;
    ivViewCourseNext.setOnClickListener(null);
    ivViewCourseNext = null;
    ivViewPreparationRe.setOnClickListener(null);
    ivViewPreparationRe = null;
  }
}
