/*
 * Binds the views of a course detail layout onto fields of the target activity and routes clicks
 * on nine views to its single onViewClicked handler; unbind undoes both. The constructor looks up
 * each view by id under a source view. Where the activity keeps a field, the view is cast to that
 * field's type. Every view that gets a click listener is also kept in a private field so unbind
 * can detach the listener later. Binding must run after the activity's content view is set,
 * because a required id that is absent makes the lookup throw.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adrian.circleprogressbarlib.CircleProgressLinearLayout;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.widget.StartView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CourseDetailActivity target;

  /**
   * This and the following eight view fields exist only so unbind can reach the views whose click
   * listeners the constructor set.
   */
  private View view7f0901d2;

  private View view7f0901af;

  private View view7f090204;

  private View view7f090201;

  private View view7f0901fd;

  private View view7f090202;

  private View view7f090200;

  private View view7f090203;

  private View view7f0901fc;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the activity's hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivLsnImg = Utils.findRequiredViewAsType(source, R.id.iv_lsn_img, "field 'ivLsnImg'", ImageView.class);
    target.tvLsnName = Utils.findRequiredViewAsType(source, R.id.tv_lsn_name, "field 'tvLsnName'", TextView.class);
    target.tvLsnDesc = Utils.findRequiredViewAsType(source, R.id.tv_lsn_desc, "field 'tvLsnDesc'", TextView.class);
    target.rbLsnStart = Utils.findRequiredViewAsType(source, R.id.rb_lsn_start, "field 'rbLsnStart'", StartView.class);
    target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, because this one
    // view is both stored in a field and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_start_course, "field 'iv_start_course' and method 'onViewClicked'");
    target.iv_start_course = Utils.castView(view, R.id.iv_start_course, "field 'iv_start_course'", ImageView.class);
    view7f0901d2 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can tell sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.ivGetReady = Utils.findRequiredViewAsType(source, R.id.iv_get_ready, "field 'ivGetReady'", ImageView.class);
    target.ivAnimationGuide = Utils.findRequiredViewAsType(source, R.id.iv_animation_guide, "field 'ivAnimationGuide'", ImageView.class);
    target.ivAnimationCreation = Utils.findRequiredViewAsType(source, R.id.iv_animation_creation, "field 'ivAnimationCreation'", ImageView.class);
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
    target.ivPaintingStory = Utils.findRequiredViewAsType(source, R.id.iv_painting_story, "field 'ivPaintingStory'", ImageView.class);
    target.ivAfterClassReport = Utils.findRequiredViewAsType(source, R.id.iv_after_class_report, "field 'ivAfterClassReport'", ImageView.class);
    target.line9 = Utils.findRequiredViewAsType(source, R.id.line9, "field 'line9'", LinearLayout.class);
    target.line10 = Utils.findRequiredViewAsType(source, R.id.line10, "field 'line10'", LinearLayout.class);
    target.line11 = Utils.findRequiredViewAsType(source, R.id.line11, "field 'line11'", LinearLayout.class);
    target.constraint_class_down = Utils.findRequiredViewAsType(source, R.id.constraint_class_down, "field 'constraint_class_down'", ConstraintLayout.class);
    target.cpll = Utils.findRequiredViewAsType(source, R.id.cpll, "field 'cpll'", CircleProgressLinearLayout.class);
    // Like iv_start_course, this view is both a field on the activity and a click source.
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'iv_btn' and method 'onViewClicked'");
    target.iv_btn = Utils.castView(view, R.id.iv_btn, "field 'iv_btn'", ImageView.class);
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the seven row views have no field on the activity; they are looked up only to
    // attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.line_preview, "method 'onViewClicked'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_get_ready, "method 'onViewClicked'");
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_animation_guide, "method 'onViewClicked'");
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_painting_creation, "method 'onViewClicked'");
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_game, "method 'onViewClicked'");
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_painting_story, "method 'onViewClicked'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_after_class_report, "method 'onViewClicked'");
    view7f0901fc = view;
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
    CourseDetailActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the early check above catches any later call.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivLsnImg = null;
    target.tvLsnName = null;
    target.tvLsnDesc = null;
    target.rbLsnStart = null;
    target.ivTeacherHead = null;
    target.tvTeacherName = null;
    target.iv_start_course = null;
    target.ivPreview = null;
    target.ivGetReady = null;
    target.ivAnimationGuide = null;
    target.ivAnimationCreation = null;
    target.ivGame = null;
    target.ivPaintingStory = null;
    target.ivAfterClassReport = null;
    target.line9 = null;
    target.line10 = null;
    target.line11 = null;
    target.constraint_class_down = null;
    target.cpll = null;
    target.iv_btn = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that point back to target.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
  }
}
