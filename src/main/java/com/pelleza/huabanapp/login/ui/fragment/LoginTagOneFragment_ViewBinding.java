/*
 * Binds the views of the first login tag page to its fragment. Each view is looked up by id in the
 * inflated layout, stored in a field of the fragment, and given a handler that routes its clicks
 * or text changes to the fragment. The constructor does all the wiring when the binding is
 * created. unbind undoes it only once: it clears the fragment's fields and removes every listener
 * it added. Each listened view is also kept in a private field here, because unbind still needs it
 * after the fragment's own field has been nulled.
 */
package com.pelleza.huabanapp.login.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class LoginTagOneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private LoginTagOneFragment target;

  /**
   * Kept apart from target.photoIV so unbind can still reach the view after the fragment's fields
   * are cleared. Every other view field below serves the same purpose.
   */
  private View photoClickView;

  private View nameEditView;

  /**
   * Held so unbind can pass this exact watcher instance to removeTextChangedListener.
   */
  private TextWatcher nameEditWatcher;

  private View nanLLClickView;

  private View nvLLClickView;

  private View nanIVClickView;

  private View nanTVClickView;

  private View nvIVClickView;

  private View nvTVClickView;

  private View nextClickView;

  /**
   * Must run on the main thread. findRequiredView throws if an id is missing from source, and
   * castView throws if the view has another type. A layout that drops or retypes one of these ids
   * therefore fails here, at bind time.
   */
  @UiThread
  public LoginTagOneFragment_ViewBinding(final LoginTagOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_tag_one_iv_photo, "field 'photoIV' and method 'onClick'");
    target.photoIV = Utils.castView(view, R.id.login_tag_one_iv_photo, "field 'photoIV'", ImageView.class);
    photoClickView = view;
    // Eight views share this pattern, and all call the fragment's single onClick, which must tell
    // them apart by view id. The debouncing listener drops a repeat click that arrives before the
    // current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_one_edit_name, "field 'nameEdit' and method 'onTextChange'");
    target.nameEdit = Utils.castView(view, R.id.login_tag_one_edit_name, "field 'nameEdit'", EditText.class);
    nameEditView = view;
    // Only onTextChanged is forwarded, with the text, start, before and count values passed on
    // unchanged. The other two callbacks are left empty.
    nameEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1,
          int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(nameEditWatcher);
    view = Utils.findRequiredView(source, R.id.login_tag_one_sex_nan_ll, "field 'nanLL' and method 'onClick'");
    target.nanLL = Utils.castView(view, R.id.login_tag_one_sex_nan_ll, "field 'nanLL'", LinearLayout.class);
    nanLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_one_sex_nv_ll, "field 'nvLL' and method 'onClick'");
    target.nvLL = Utils.castView(view, R.id.login_tag_one_sex_nv_ll, "field 'nvLL'", LinearLayout.class);
    nvLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_one_nan_select_iv, "field 'nanIV' and method 'onClick'");
    target.nanIV = Utils.castView(view, R.id.login_tag_one_nan_select_iv, "field 'nanIV'", ImageView.class);
    nanIVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_one_nan_select_tv, "field 'nanTV' and method 'onClick'");
    target.nanTV = Utils.castView(view, R.id.login_tag_one_nan_select_tv, "field 'nanTV'", TextView.class);
    nanTVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_one_nv_select_iv, "field 'nvIV' and method 'onClick'");
    target.nvIV = Utils.castView(view, R.id.login_tag_one_nv_select_iv, "field 'nvIV'", ImageView.class);
    nvIVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_one_nv_select_tv, "field 'nvTV' and method 'onClick'");
    target.nvTV = Utils.castView(view, R.id.login_tag_one_nv_select_tv, "field 'nvTV'", TextView.class);
    nvTVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tag_one_next_tv, "field 'nextTV' and method 'onClick'");
    target.nextTV = Utils.castView(view, R.id.login_tag_one_next_tv, "field 'nextTV'", TextView.class);
    nextClickView = view;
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
    LoginTagOneFragment target = this.target;
    // A second call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; the listeners are removed below through this
    // class's own copies of the views.
    target.photoIV = null;
    target.nameEdit = null;
    target.nanLL = null;
    target.nvLL = null;
    target.nanIV = null;
    target.nanTV = null;
    target.nvIV = null;
    target.nvTV = null;
    target.nextTV = null;

    // Removing each listener drops the reference that its anonymous class holds to the captured
    // fragment.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    ((TextView) nameEditView).removeTextChangedListener(nameEditWatcher);
    nameEditWatcher = null;
    nameEditView = null;
    nanLLClickView.setOnClickListener(null);
    nanLLClickView = null;
    nvLLClickView.setOnClickListener(null);
    nvLLClickView = null;
    nanIVClickView.setOnClickListener(null);
    nanIVClickView = null;
    nanTVClickView.setOnClickListener(null);
    nanTVClickView = null;
    nvIVClickView.setOnClickListener(null);
    nvIVClickView = null;
    nvTVClickView.setOnClickListener(null);
    nvTVClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
