/*
 * Wires three card views (cardview_7, cardview_8 and cardview_9) to the activity's single
 * onViewClicked handler, and undoes that wiring on unbind. The constructor looks up each view from
 * the source tree, keeps a reference to it and installs a debouncing click listener that forwards
 * the tapped view. unbind may run only once; it releases the activity and the held views and
 * detaches their listeners.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;

public class NotesActivity_ViewBinding implements Unbinder {
  private NotesActivity target;

  private View cardviewviewView;

  private View cardviewview2View;

  private View cardviewview3View;

  @UiThread
  public NotesActivity_ViewBinding(NotesActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesActivity_ViewBinding(final NotesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the string names the binding in that error.
    view = Utils.findRequiredView(source, R.id.cardview_7, "method 'onViewClicked'");
    cardviewviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_8, "method 'onViewClicked'");
    cardviewview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_9, "method 'onViewClicked'");
    cardviewview3View = view;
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
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cardviewviewView.setOnClickListener(null);
    cardviewviewView = null;
    cardviewview2View.setOnClickListener(null);
    cardviewview2View = null;
    cardviewview3View.setOnClickListener(null);
    cardviewview3View = null;
  }
}
