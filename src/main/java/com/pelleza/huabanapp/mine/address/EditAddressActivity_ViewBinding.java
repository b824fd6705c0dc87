/*
 * Connects EditAddressActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. It sends clicks on the header button and on the region row through debouncing listeners to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.pelleza.huabanapp.mine.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Kept only so that unbind can remove the listeners set in the constructor.
   */
  private View headRightView;

  private View regionView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error that is raised when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.head_right_tv, "field 'headRightTv' and method 'onViewClicked'");
    target.headRightTv = Utils.castView(view, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeAddressDetailShrEt = Utils.findRequiredViewAsType(source, R.id.include_address_detail_shr_et, "field 'includeAddressDetailShrEt'", EditText.class);
    target.includeAddressDetailPhoneEt = Utils.findRequiredViewAsType(source, R.id.include_address_detail_phone_et, "field 'includeAddressDetailPhoneEt'", EditText.class);
    target.includeAddressDetailRegionTv = Utils.findRequiredViewAsType(source, R.id.include_address_detail_region_tv, "field 'includeAddressDetailRegionTv'", TextView.class);
    target.includeAddressDetailXxdzEt = Utils.findRequiredViewAsType(source, R.id.include_address_detail_xxdz_et, "field 'includeAddressDetailXxdzEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.include_address_detail_region_rl, "method 'onViewClicked'");
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper()
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRightTv = null;
    target.includeAddressDetailShrEt = null;
    target.includeAddressDetailPhoneEt = null;
    target.includeAddressDetailRegionTv = null;
    target.includeAddressDetailXxdzEt = null;

    // Clearing the listeners drops the views' references to the activity held by the listener
    // objects.
    headRightView.setOnClickListener(null);
    headRightView = null;
    regionView.setOnClickListener(null);
    regionView = null;
  }
}
