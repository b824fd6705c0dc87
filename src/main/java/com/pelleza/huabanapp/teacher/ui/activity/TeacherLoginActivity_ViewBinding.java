/*
 * Binds the teacher login screen. The name and password inputs become fields on
 * TeacherLoginActivity, and the login button sends debounced taps to onClick(View). unbind nulls
 * the fields, removes the listener and rejects a second call.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class TeacherLoginActivity_ViewBinding implements Unbinder {
  private TeacherLoginActivity target;

  private View loginBtnView;

  @UiThread
  public TeacherLoginActivity_ViewBinding(TeacherLoginActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherLoginActivity_ViewBinding(final TeacherLoginActivity target, View source) {
    this.target = target;

    View view;
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_teacher_name, "field 'nameEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.edit_teacher_password, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "method 'onClick'");
    // The button has no activity field; loginBtnView is kept only so unbind can clear its
    // listener.
    loginBtnView = view;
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
    TeacherLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.passwordEdit = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
