/*
 * Binds the teacher home screen. The TabLayout and ViewPager become fields, and the live and
 * logout buttons both send debounced taps to onClick(View), which must branch on the view id.
 * unbind nulls the two fields, detaches both listeners and throws if called again.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelleza.huabanapp.R;

public class TeacherUserInfoActivity_ViewBinding implements Unbinder {
  private TeacherUserInfoActivity target;

  /**
   * Neither button has an activity field; these are kept only so unbind can remove the listeners.
   */
  private View liveView;
  private View logoutView;

  @UiThread
  public TeacherUserInfoActivity_ViewBinding(TeacherUserInfoActivity target) {
    // Searches the window's decor view, so the activity layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherUserInfoActivity_ViewBinding(final TeacherUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.teacher_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.teacher_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onClick'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    logoutView = view;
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
    TeacherUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of touching released views.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    liveView.setOnClickListener(null);
    liveView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
