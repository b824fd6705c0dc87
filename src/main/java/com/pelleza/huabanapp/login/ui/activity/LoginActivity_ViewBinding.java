/*
 * Connects LoginActivity's fields and handlers to its layout. The constructor looks up each view
 * by id, assigns it to the activity field and adds listeners that pass text changes to
 * onTextChange and taps to onClick; unbind undoes all of this. Both edit fields share one handler,
 * and the teacher view gets a click listener but no field. The view and watcher fields below are
 * kept so unbind can detach exactly what was added.
 */
package com.pelleza.huabanapp.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  private View phoneEditView;
  private TextWatcher phoneEditWatcher;
  private View codeEditView;
  private TextWatcher codeEditWatcher;
  private View getCodeView;
  private View loginBtnView;
  private View teacherView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.edit_login_phone, "field 'phoneEdit' and method 'onTextChange'");
    target.phoneEdit = Utils.castView(view, R.id.edit_login_phone, "field 'phoneEdit'", EditText.class);
    phoneEditView = view;
    // Only onTextChanged forwards; the before and after callbacks do nothing.
    phoneEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEditWatcher);
    view = Utils.findRequiredView(source, R.id.edit_login_code, "field 'codeEdit' and method 'onTextChange'");
    target.codeEdit = Utils.castView(view, R.id.edit_login_code, "field 'codeEdit'", EditText.class);
    codeEditView = view;
    codeEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeEditWatcher);
    view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'getCodeTV' and method 'onClick'");
    target.getCodeTV = Utils.castView(view, R.id.tv_login_get_code, "field 'getCodeTV'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops taps that follow too quickly before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "field 'loginBtnTV' and method 'onClick'");
    target.loginBtnTV = Utils.castView(view, R.id.tv_login_btn, "field 'loginBtnTV'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listeners, so lookup and cast happen in one step.
    target.agreementTV = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'agreementTV'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // tv_teacher only needs a click handler, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.tv_teacher, "method 'onClick'");
    teacherView = view;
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
    LoginActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then the watchers and click listeners added in the constructor are
    // removed from the saved views.
    target.phoneEdit = null;
    target.codeEdit = null;
    target.getCodeTV = null;
    target.loginBtnTV = null;
    target.agreementTV = null;
    target.cbAgree = null;

    ((TextView) phoneEditView).removeTextChangedListener(phoneEditWatcher);
    phoneEditWatcher = null;
    phoneEditView = null;
    ((TextView) codeEditView).removeTextChangedListener(codeEditWatcher);
    codeEditWatcher = null;
    codeEditView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;
  }
}
