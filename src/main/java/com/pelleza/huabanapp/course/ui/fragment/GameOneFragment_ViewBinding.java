/*
 * Wires GameOneFragment's views. The background, title, question image and option container go
 * into fields, and the previous, next and close buttons forward clicks to onClick through
 * debouncing listeners. Each clickable view is also kept in its own field so that unbind can
 * remove its listener. unbind nulls all fields and throws if called twice.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class GameOneFragment_ViewBinding implements Unbinder {
  private GameOneFragment target;

  private View view2131230877;

  private View view2131230878;

  private View view2131230876;

  @UiThread
  public GameOneFragment_ViewBinding(final GameOneFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing from source or the view has the wrong type, so the
    // layout must provide all six bound views and the close button.
    target.game_bg = Utils.findRequiredViewAsType(source, R.id.game_bg, "field 'game_bg'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'titleTV'", TextView.class);
    target.questionIV = Utils.findRequiredViewAsType(source, R.id.iv_game_question, "field 'questionIV'", ImageView.class);
    target.optionsLL = Utils.findRequiredViewAsType(source, R.id.ll_game_options, "field 'optionsLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_previous, "field 'icon_previous' and method 'onClick'");
    // The previous arrow is both a field and a click target, so the same view is cast into
    // icon_previous and also given a listener.
    target.icon_previous = Utils.castView(view, R.id.icon_previous, "field 'icon_previous'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_next, "field 'icon_next' and method 'onClick'");
    target.icon_next = Utils.castView(view, R.id.icon_next, "field 'icon_next'", ImageView.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button only gets a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'onClick'");
    view2131230876 = view;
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
    GameOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.game_bg = null;
    target.titleTV = null;
    target.questionIV = null;
    target.optionsLL = null;
    target.icon_previous = null;
    target.icon_next = null;

    // Detaching each listener drops the anonymous classes' references to the fragment.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
  }
}
