/*
 * Connects the profile-editing screen's views to EditUserInfoActivity. The header right button
 * calls onViewClicked with the tapped view, and the head photo calls onHeadPhotoClicked. Every
 * change to the nickname field calls onNickNameChanged. The photo and nickname views are also
 * stored on the activity. unbind reverses each hook, nulls the activity fields and throws if
 * called twice.
 */
package com.pelleza.huabanapp.mine.user.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View view7f090174;

  private View view7f0900e0;

  private View view7f0900e1;

  /**
   * Held so unbind can remove this exact watcher instance; a new instance would not match the
   * registered one.
   */
  private TextWatcher view7f0900e1TextWatcher;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_right_tv, "method 'onViewClicked'");
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_head_photo, "field 'headPhotoIV' and method 'onHeadPhotoClicked'");
    target.headPhotoIV = Utils.castView(view, R.id.edit_head_photo, "field 'headPhotoIV'", ImageView.class);
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called without the tapped view, so onHeadPhotoClicked takes no parameters.
        target.onHeadPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_nick_name, "field 'nickNameEdit' and method 'onNickNameChanged'");
    target.nickNameEdit = Utils.castView(view, R.id.edit_nick_name, "field 'nickNameEdit'", EditText.class);
    view7f0900e1 = view;
    // Only afterTextChanged does work, and it also fires when code changes the text, such as
    // through setText, not only when the user types.
    view7f0900e1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNickNameChanged();
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900e1TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPhotoIV = null;
    target.nickNameEdit = null;

    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    ((TextView) view7f0900e1).removeTextChangedListener(view7f0900e1TextWatcher);
    // The watcher is removed before its reference is cleared; clearing it first would leave it
    // attached with no way to remove it.
    view7f0900e1TextWatcher = null;
    view7f0900e1 = null;
  }
}
