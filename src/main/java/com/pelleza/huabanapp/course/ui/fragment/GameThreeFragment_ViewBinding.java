/*
 * Wires the game fragment's layout to its fields and click handler with ButterKnife. The
 * constructor looks up every view in the given source view and stores it on the target. Taps on
 * the next, previous and close icons go through debouncing listeners to the single
 * target.onClick(View). The three clickable views are also kept here so unbind can detach their
 * listeners; unbind must run once before the views are dropped, and a second call throws.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class GameThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GameThreeFragment target;

  /**
   * Clickable views held so unbind can remove their listeners; iconCloseView is the only reference
   * to the close icon, which gets a listener but no fragment field.
   */
  private View iconNextView;
  private View iconPreviousView;
  private View iconCloseView;

  @UiThread
  public GameThreeFragment_ViewBinding(final GameThreeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in its message, if the id is
    // missing from source or the view has another type, so a layout missing any of these ids fails
    // here rather than later.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_next, "field 'icon_next' and method 'onClick'");
    target.icon_next = Utils.castView(view, R.id.icon_next, "field 'icon_next'", ImageView.class);
    iconNextView = view;
    // All three icons call the same onClick, so the fragment must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_previous, "field 'icon_previous' and method 'onClick'");
    target.icon_previous = Utils.castView(view, R.id.icon_previous, "field 'icon_previous'", ImageView.class);
    iconPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1_iv, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2_iv, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3_iv, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4_iv, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img_5_iv, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img_6_iv, "field 'img6'", ImageView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img_7_iv, "field 'img7'", ImageView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img_8_iv, "field 'img8'", ImageView.class);
    target.img9 = Utils.findRequiredViewAsType(source, R.id.img_9_iv, "field 'img9'", ImageView.class);
    target.game_bg = Utils.findRequiredViewAsType(source, R.id.game_bg, "field 'game_bg'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'timeTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'onClick'");
    iconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.icon_next = null;
    target.icon_previous = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.game_bg = null;
    target.mContent = null;
    target.timeTV = null;
    target.titleTV = null;

    // Detaching the listeners drops the anonymous classes that capture the fragment, so these
    // views no longer reference it once unbound.
    iconNextView.setOnClickListener(null);
    iconNextView = null;
    iconPreviousView.setOnClickListener(null);
    iconPreviousView = null;
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
  }
}
