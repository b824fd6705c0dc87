/*
 * Binds the teacher live-push screen. The TXCloudVideoView preview, the start button and the
 * network warning text become fields on TeacherLiveActivity. The start and camera-switch buttons
 * both send debounced taps to onViewClicked(View). unbind nulls the three fields and detaches both
 * listeners, and a second call throws.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TeacherLiveActivity_ViewBinding implements Unbinder {
  private TeacherLiveActivity target;

  /**
   * Kept only for unbind; the camera-switch button has no activity field, so
   * pusherBtnSwitchCameraView is its only reference.
   */
  private View pusherBtnStartView;
  private View pusherBtnSwitchCameraView;

  @UiThread
  public TeacherLiveActivity_ViewBinding(TeacherLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherLiveActivity_ViewBinding(final TeacherLiveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with its quoted description, if the id is missing under the decor view
    // or the view has a different type.
    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPusherView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.pusher_btn_start, "field 'mBtnStartPush' and method 'onViewClicked'");
    target.mBtnStartPush = Utils.castView(view, R.id.pusher_btn_start, "field 'mBtnStartPush'", TextView.class);
    pusherBtnStartView = view;
    // Start and camera switch share one handler, so the activity must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNetBusyTips = Utils.findRequiredViewAsType(source, R.id.pusher_tv_net_error_warning, "field 'mTvNetBusyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pusher_btn_switch_camera, "method 'onViewClicked'");
    pusherBtnSwitchCameraView = view;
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
    TeacherLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPusherView = null;
    target.mBtnStartPush = null;
    target.mTvNetBusyTips = null;

    pusherBtnStartView.setOnClickListener(null);
    pusherBtnStartView = null;
    pusherBtnSwitchCameraView.setOnClickListener(null);
    pusherBtnSwitchCameraView = null;
  }
}
