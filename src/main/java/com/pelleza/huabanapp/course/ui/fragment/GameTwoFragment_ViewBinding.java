/*
 * Connects GameTwoFragment's view fields to the inflated layout, and routes clicks on the
 * previous, next and close icons to the fragment's onClick. The constructor looks up each required
 * id in the source view, and a missing id or wrong view type throws at bind time. unbind reverses
 * this by nulling the fragment's fields and detaching every click listener, and it may be called
 * only once.
 */
package com.pelleza.huabanapp.course.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.game.pt.PuzzleLayout;

public class GameTwoFragment_ViewBinding implements Unbinder {
  private GameTwoFragment target;

  /**
   * These three views are kept only so unbind can remove the click listeners it attached.
   */
  private View iconPreviousView;
  private View iconNextView;
  private View iconCloseView;

  @UiThread
  public GameTwoFragment_ViewBinding(final GameTwoFragment target, View source) {
    this.target = target;

    View view;
    target.defaultIV = Utils.findRequiredViewAsType(source, R.id.id_default_img, "field 'defaultIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_previous, "field 'icon_previous' and method 'onClick'");
    target.icon_previous = Utils.castView(view, R.id.icon_previous, "field 'icon_previous'", ImageView.class);
    iconPreviousView = view;
    // Each icon receives its own debouncing listener that forwards the clicked view, so onClick
    // can tell the icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_next, "field 'icon_next' and method 'onClick'");
    target.icon_next = Utils.castView(view, R.id.icon_next, "field 'icon_next'", ImageView.class);
    iconNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.puzzleLayout = Utils.findRequiredViewAsType(source, R.id.id_PuzzleLayout, "field 'puzzleLayout'", PuzzleLayout.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'timeTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'titleTV'", TextView.class);
    target.game_bg = Utils.findRequiredViewAsType(source, R.id.game_bg, "field 'game_bg'", ImageView.class);
    // The close icon has no field in the fragment; it is looked up only to attach the click
    // handler.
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
    GameTwoFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultIV = null;
    target.icon_previous = null;
    target.icon_next = null;
    target.puzzleLayout = null;
    target.timeTV = null;
    target.titleTV = null;
    target.game_bg = null;

    iconPreviousView.setOnClickListener(null);
    iconPreviousView = null;
    iconNextView.setOnClickListener(null);
    iconNextView = null;
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
  }
}
