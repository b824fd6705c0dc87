/*
 * Connects PaintingStoryActivity's thirteen view fields to the layout and routes clicks on five of
 * those views to its onViewClicked. The constructor fills each field by id and checks its type.
 * The clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind clears the activity's fields and those listeners, and may run only once.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.widget.WaveView;

public class PaintingStoryActivity_ViewBinding implements Unbinder {
  private PaintingStoryActivity target;

  private View ivViewWorksCover;

  private View rlViewUpload;

  private View ivViewRetry;

  private View ivViewSend;

  private View rlViewVoice;

  @UiThread
  public PaintingStoryActivity_ViewBinding(PaintingStoryActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintingStoryActivity_ViewBinding(final PaintingStoryActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also receive the listener. A missing id or a view of the wrong class throws, naming the
    // binding given in the string.
    view = Utils.findRequiredView(source, R.id.iv_works_cover, "field 'ivWorksCover' and method 'onViewClicked'");
    target.ivWorksCover = Utils.castView(view, R.id.iv_works_cover, "field 'ivWorksCover'", ImageView.class);
    ivViewWorksCover = view;
    // The debouncing listener ignores further debounced clicks until the main thread runs the
    // re-enable step it posts. A rapid double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload, "field 'rlUpload' and method 'onViewClicked'");
    target.rlUpload = Utils.castView(view, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    rlViewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and type-checked in a single call.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.ieaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'ieaLlSinger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_retry, "field 'ivRetry' and method 'onViewClicked'");
    target.ivRetry = Utils.castView(view, R.id.iv_retry, "field 'ivRetry'", ImageView.class);
    ivViewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record button gets no click binding here; the activity sets its long-press and touch
    // listeners itself.
    target.ivStartRecording = Utils.findRequiredViewAsType(source, R.id.iv_start_recording, "field 'ivStartRecording'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivViewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlViewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvRoll = Utils.findRequiredViewAsType(source, R.id.tv_roll, "field 'tvRoll'", TextView.class);
    target.tvCardRecordDuration = Utils.findRequiredViewAsType(source, R.id.tv_card_record_duration, "field 'tvCardRecordDuration'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's view fields can still
    // be cleared below.
    PaintingStoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view hierarchy.
    target.ivWorksCover = null;
    target.rlUpload = null;
    target.waveView = null;
    target.ieaLlSinger = null;
    target.ivRetry = null;
    target.ivStartRecording = null;
    target.ivSend = null;
    target.rlVoice = null;
    target.tvTip = null;
    target.tvRoll = null;
    target.tvCardRecordDuration = null;
    target.ivHead = null;
    target.tvName = null;

    // Listeners are removed because each anonymous listener holds a reference to the activity.
    ivViewWorksCover.setOnClickListener(null);
    ivViewWorksCover = null;
    rlViewUpload.setOnClickListener(null);
    rlViewUpload = null;
    ivViewRetry.setOnClickListener(null);
    ivViewRetry = null;
    ivViewSend.setOnClickListener(null);
    ivViewSend = null;
    rlViewVoice.setOnClickListener(null);
    rlViewVoice = null;
  }
}
