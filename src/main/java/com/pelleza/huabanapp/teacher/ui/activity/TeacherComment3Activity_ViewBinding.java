/*
 * Binds the views of a TeacherComment3Activity layout to the activity's fields and routes their
 * click and text-change events to the activity's handler methods, then undoes all of it on unbind.
 * The constructor looks up each view by resource id under one root view and casts it to the
 * field's declared type. For each view that gets a listener, it also keeps its own reference so
 * the listener can be detached later. The twenty rating labels and the submit, voice, retry and
 * send views report clicks to target.onViewClicked, the audio image reports to target.rl_voice,
 * and comment edits reach target.onTextChange. unbind may succeed only once per instance: it
 * clears the activity's fields first and then strips every listener through the kept references.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.widget.WaveView;
import com.pelleza.huabanapp.widget.ratingbar.AndRatingBar;

/**
 * Holds the bound activity plus a private reference to every view that received a listener. Those
 * references let unbind detach listeners even after it has already set the matching activity
 * fields to null.
 */
public class TeacherComment3Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null value is the only marker that the
   * bindings were already cleared.
   */
  private TeacherComment3Activity target;

  /**
   * Kept separately from target.tvExcellent1 because unbind nulls the activity field before it
   * removes this view's click listener; every other ...View field below follows the same pattern.
   */
  private View tvExcellent1View;

  private View tvGood1View;

  private View tvPreferably1View;

  private View tvCommonly1View;

  private View tvExcellent2View;

  private View tvGood2View;

  private View tvPreferably2View;

  private View tvCommonly2View;

  private View tvExcellent3View;

  private View tvGood3View;

  private View tvPreferably3View;

  private View tvCommonly3View;

  private View tvExcellent4View;

  private View tvGood4View;

  private View tvPreferably4View;

  private View tvCommonly4View;

  private View tvExcellent5View;

  private View tvGood5View;

  private View tvPreferably5View;

  private View tvCommonly5View;

  /**
   * Stored as a plain View; unbind casts it back to TextView to detach the watcher.
   */
  private View editCommentView;

  /**
   * Must be the exact instance passed to addTextChangedListener, since removeTextChangedListener
   * only removes a listener equal to the one that was added.
   */
  private TextWatcher editCommentTextWatcher;

  private View submitCommentView;

  private View ivAudioView;

  private View rlVoiceView;

  private View ivRetryView;

  private View ivSendView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be inflated
   * into the activity's window. Otherwise the required lookups in the other constructor throw.
   */
  @UiThread
  public TeacherComment3Activity_ViewBinding(TeacherComment3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if its id is absent under source or the view
   * is not of the requested class. The quoted description, such as "field 'tvGood1' and method
   * 'onViewClicked'", only feeds that error message.
   */
  @UiThread
  public TeacherComment3Activity_ViewBinding(final TeacherComment3Activity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a listener; it is
    // overwritten at every such block.
    View view;
    // findRequiredViewAsType does the lookup and cast in one call; views bound this way get no
    // listener, so no private reference is kept for them.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.iv_student_img, "field 'ivStudentImg'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentPhone = Utils.findRequiredViewAsType(source, R.id.tv_student_phone, "field 'tvStudentPhone'", TextView.class);
    target.tvGradeA = Utils.findRequiredViewAsType(source, R.id.tv_grade_a, "field 'tvGradeA'", TextView.class);
    target.tvGradeB = Utils.findRequiredViewAsType(source, R.id.tv_grade_b, "field 'tvGradeB'", TextView.class);
    target.tvGradeC = Utils.findRequiredViewAsType(source, R.id.tv_grade_c, "field 'tvGradeC'", TextView.class);
    target.tvGradeD = Utils.findRequiredViewAsType(source, R.id.tv_grade_d, "field 'tvGradeD'", TextView.class);
    target.rlGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    // The five AndRatingBar fields are bound without any listener in this class, so nothing here
    // reacts to rating changes.
    target.rbQualityStart1 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_1, "field 'rbQualityStart1'", AndRatingBar.class);
    target.rbQualityStart2 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_2, "field 'rbQualityStart2'", AndRatingBar.class);
    target.rbQualityStart3 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_3, "field 'rbQualityStart3'", AndRatingBar.class);
    target.rbQualityStart4 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_4, "field 'rbQualityStart4'", AndRatingBar.class);
    target.rbQualityStart5 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_5, "field 'rbQualityStart5'", AndRatingBar.class);
    target.tvQuality6 = Utils.findRequiredViewAsType(source, R.id.tv_quality_6, "field 'tvQuality6'", TextView.class);
    // Uses the two-step findRequiredView plus castView because the untyped View is still needed
    // afterwards, both to attach the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_excellent_1, "field 'tvExcellent1' and method 'onViewClicked'");
    target.tvExcellent1 = Utils.castView(view, R.id.tv_excellent_1, "field 'tvExcellent1'", TextView.class);
    tvExcellent1View = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still being handled and re-enables clicks on a later main-loop pass. A fast double tap, even
    // across two different labels here, therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty rating labels and several other views call the same handler, so onViewClicked
        // must tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the second label of the first row; the four labels per row follow the order
    // excellent, good, preferably, commonly.
    view = Utils.findRequiredView(source, R.id.tv_good_1, "field 'tvGood1' and method 'onViewClicked'");
    target.tvGood1 = Utils.castView(view, R.id.tv_good_1, "field 'tvGood1'", TextView.class);
    tvGood1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preferably_1, "field 'tvPreferably1' and method 'onViewClicked'");
    target.tvPreferably1 = Utils.castView(view, R.id.tv_preferably_1, "field 'tvPreferably1'", TextView.class);
    tvPreferably1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commonly_1, "field 'tvCommonly1' and method 'onViewClicked'");
    target.tvCommonly1 = Utils.castView(view, R.id.tv_commonly_1, "field 'tvCommonly1'", TextView.class);
    tvCommonly1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second row of labels, ids ending in _2; it is wired identically to the first row.
    view = Utils.findRequiredView(source, R.id.tv_excellent_2, "field 'tvExcellent2' and method 'onViewClicked'");
    target.tvExcellent2 = Utils.castView(view, R.id.tv_excellent_2, "field 'tvExcellent2'", TextView.class);
    tvExcellent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_2, "field 'tvGood2' and method 'onViewClicked'");
    target.tvGood2 = Utils.castView(view, R.id.tv_good_2, "field 'tvGood2'", TextView.class);
    tvGood2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preferably_2, "field 'tvPreferably2' and method 'onViewClicked'");
    target.tvPreferably2 = Utils.castView(view, R.id.tv_preferably_2, "field 'tvPreferably2'", TextView.class);
    tvPreferably2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commonly_2, "field 'tvCommonly2' and method 'onViewClicked'");
    target.tvCommonly2 = Utils.castView(view, R.id.tv_commonly_2, "field 'tvCommonly2'", TextView.class);
    tvCommonly2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third row, ids ending in _3.
    view = Utils.findRequiredView(source, R.id.tv_excellent_3, "field 'tvExcellent3' and method 'onViewClicked'");
    target.tvExcellent3 = Utils.castView(view, R.id.tv_excellent_3, "field 'tvExcellent3'", TextView.class);
    tvExcellent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_3, "field 'tvGood3' and method 'onViewClicked'");
    target.tvGood3 = Utils.castView(view, R.id.tv_good_3, "field 'tvGood3'", TextView.class);
    tvGood3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preferably_3, "field 'tvPreferably3' and method 'onViewClicked'");
    target.tvPreferably3 = Utils.castView(view, R.id.tv_preferably_3, "field 'tvPreferably3'", TextView.class);
    tvPreferably3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commonly_3, "field 'tvCommonly3' and method 'onViewClicked'");
    target.tvCommonly3 = Utils.castView(view, R.id.tv_commonly_3, "field 'tvCommonly3'", TextView.class);
    tvCommonly3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fourth row, ids ending in _4.
    view = Utils.findRequiredView(source, R.id.tv_excellent_4, "field 'tvExcellent4' and method 'onViewClicked'");
    target.tvExcellent4 = Utils.castView(view, R.id.tv_excellent_4, "field 'tvExcellent4'", TextView.class);
    tvExcellent4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_4, "field 'tvGood4' and method 'onViewClicked'");
    target.tvGood4 = Utils.castView(view, R.id.tv_good_4, "field 'tvGood4'", TextView.class);
    tvGood4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preferably_4, "field 'tvPreferably4' and method 'onViewClicked'");
    target.tvPreferably4 = Utils.castView(view, R.id.tv_preferably_4, "field 'tvPreferably4'", TextView.class);
    tvPreferably4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commonly_4, "field 'tvCommonly4' and method 'onViewClicked'");
    target.tvCommonly4 = Utils.castView(view, R.id.tv_commonly_4, "field 'tvCommonly4'", TextView.class);
    tvCommonly4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fifth and last row of labels, ids ending in _5; after this block all twenty labels share one
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_excellent_5, "field 'tvExcellent5' and method 'onViewClicked'");
    target.tvExcellent5 = Utils.castView(view, R.id.tv_excellent_5, "field 'tvExcellent5'", TextView.class);
    tvExcellent5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_5, "field 'tvGood5' and method 'onViewClicked'");
    target.tvGood5 = Utils.castView(view, R.id.tv_good_5, "field 'tvGood5'", TextView.class);
    tvGood5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preferably_5, "field 'tvPreferably5' and method 'onViewClicked'");
    target.tvPreferably5 = Utils.castView(view, R.id.tv_preferably_5, "field 'tvPreferably5'", TextView.class);
    tvPreferably5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Final rating label; its View is stored in tvCommonly5View, which unbind clears last among
    // the labels.
    view = Utils.findRequiredView(source, R.id.tv_commonly_5, "field 'tvCommonly5' and method 'onViewClicked'");
    target.tvCommonly5 = Utils.castView(view, R.id.tv_commonly_5, "field 'tvCommonly5'", TextView.class);
    tvCommonly5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The performance section binds five triples of label, SeekBar and seekbar caption, all
    // without listeners here.
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.tvPerformance1 = Utils.findRequiredViewAsType(source, R.id.tv_performance_1, "field 'tvPerformance1'", TextView.class);
    // The field name sbPerformanc1 and the id sb_performanc_1 are spelled this way in both places;
    // renaming one requires renaming the layout id or the activity field to match.
    target.sbPerformanc1 = Utils.findRequiredViewAsType(source, R.id.sb_performanc_1, "field 'sbPerformanc1'", SeekBar.class);
    target.tvPerformanceSeekbar1 = Utils.findRequiredViewAsType(source, R.id.tv_performance_seekbar_1, "field 'tvPerformanceSeekbar1'", TextView.class);
    target.tvPerformance2 = Utils.findRequiredViewAsType(source, R.id.tv_performance_2, "field 'tvPerformance2'", TextView.class);
    target.sbPerformanc2 = Utils.findRequiredViewAsType(source, R.id.sb_performanc_2, "field 'sbPerformanc2'", SeekBar.class);
    target.tvPerformanceSeekbar2 = Utils.findRequiredViewAsType(source, R.id.tv_performance_seekbar_2, "field 'tvPerformanceSeekbar2'", TextView.class);
    target.tvPerformance3 = Utils.findRequiredViewAsType(source, R.id.tv_performance_3, "field 'tvPerformance3'", TextView.class);
    target.sbPerformanc3 = Utils.findRequiredViewAsType(source, R.id.sb_performanc_3, "field 'sbPerformanc3'", SeekBar.class);
    target.tvPerformanceSeekbar3 = Utils.findRequiredViewAsType(source, R.id.tv_performance_seekbar_3, "field 'tvPerformanceSeekbar3'", TextView.class);
    target.tvPerformance4 = Utils.findRequiredViewAsType(source, R.id.tv_performance_4, "field 'tvPerformance4'", TextView.class);
    target.sbPerformanc4 = Utils.findRequiredViewAsType(source, R.id.sb_performanc_4, "field 'sbPerformanc4'", SeekBar.class);
    target.tvPerformanceSeekbar4 = Utils.findRequiredViewAsType(source, R.id.tv_performance_seekbar_4, "field 'tvPerformanceSeekbar4'", TextView.class);
    target.tvPerformance5 = Utils.findRequiredViewAsType(source, R.id.tv_performance_5, "field 'tvPerformance5'", TextView.class);
    target.sbPerformanc5 = Utils.findRequiredViewAsType(source, R.id.sb_performanc_5, "field 'sbPerformanc5'", SeekBar.class);
    target.tvPerformanceSeekbar5 = Utils.findRequiredViewAsType(source, R.id.tv_performance_seekbar_5, "field 'tvPerformanceSeekbar5'", TextView.class);
    // tvProComment is only bound as a field; the editable comment text is the separate editComment
    // view below.
    target.tvProComment = Utils.findRequiredViewAsType(source, R.id.tv_pro_comment, "field 'tvProComment'", TextView.class);
    // This lookup's description names onTextChange, the handler this view's text changes are sent
    // to.
    view = Utils.findRequiredView(source, R.id.edit_comment, "field 'editComment' and method 'onTextChange'");
    target.editComment = Utils.castView(view, R.id.edit_comment, "field 'editComment'", EditText.class);
    editCommentView = view;
    // Only onTextChanged forwards to the activity; beforeTextChanged and afterTextChanged are
    // empty, so the activity sees each edit once, after the characters are replaced.
    editCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Arguments pass through unchanged as TextWatcher defines them: the new text, the start
        // index, the length of the replaced text and the length of the inserted text. For example,
        // typing one character at position 4 gives start 4, before 0 and count 1.
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editCommentTextWatcher);
    // The submit view shares onViewClicked with the rating labels, so a submit click is
    // distinguished only by its id.
    view = Utils.findRequiredView(source, R.id.submit_comment, "field 'submitComment' and method 'onViewClicked'");
    target.submitComment = Utils.castView(view, R.id.submit_comment, "field 'submitComment'", TextView.class);
    submitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivCourseCover is bound without a listener.
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    // This image view is routed to target.rl_voice, not onViewClicked, while the view with id
    // rl_voice bound further down goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'iv_audio' and method 'rl_voice'");
    target.iv_audio = Utils.castView(view, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed as p0 in the same way as for the other handlers.
        target.rl_voice(p0);
      }
    });
    // These five views hold audio, duration, tip and waveform display state and are bound only as
    // fields.
    target.tvWorksDuration = Utils.findRequiredViewAsType(source, R.id.tv_works_duration, "field 'tvWorksDuration'", TextView.class);
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    // The voice container uses onViewClicked, so that handler must also recognise R.id.rl_voice
    // among its cases.
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ieaLlSinger and tvCardRecordDuration are bound without listeners.
    target.ieaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'ieaLlSinger'", LinearLayout.class);
    target.tvCardRecordDuration = Utils.findRequiredViewAsType(source, R.id.tv_card_record_duration, "field 'tvCardRecordDuration'", TextView.class);
    // The retry image is another onViewClicked source; its View is kept in ivRetryView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_retry, "field 'ivRetry' and method 'onViewClicked'");
    target.ivRetry = Utils.castView(view, R.id.iv_retry, "field 'ivRetry'", ImageView.class);
    ivRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivStartRecording gets no click listener in this class.
    target.ivStartRecording = Utils.findRequiredViewAsType(source, R.id.iv_start_recording, "field 'ivStartRecording'", ImageView.class);
    // Last listener wired in the constructor; the send image also reports through onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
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
    TeacherComment3Activity target = this.target;
    // A second call, or a call on an instance whose target was already cleared, fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, a retry stops at
    // the check above.
    this.target = null;

    // Every field the constructor set on the activity is reset to null, so activity code that
    // reads them after unbind gets null instead of a stale view.
    target.ivStudentImg = null;
    target.tvStudentName = null;
    target.tvStudentPhone = null;
    target.tvGradeA = null;
    target.tvGradeB = null;
    target.tvGradeC = null;
    target.tvGradeD = null;
    target.rlGrade = null;
    target.rbQualityStart1 = null;
    target.rbQualityStart2 = null;
    target.rbQualityStart3 = null;
    target.rbQualityStart4 = null;
    target.rbQualityStart5 = null;
    target.tvQuality6 = null;
    target.tvExcellent1 = null;
    target.tvGood1 = null;
    target.tvPreferably1 = null;
    target.tvCommonly1 = null;
    target.tvExcellent2 = null;
    target.tvGood2 = null;
    target.tvPreferably2 = null;
    target.tvCommonly2 = null;
    target.tvExcellent3 = null;
    target.tvGood3 = null;
    target.tvPreferably3 = null;
    target.tvCommonly3 = null;
    target.tvExcellent4 = null;
    target.tvGood4 = null;
    target.tvPreferably4 = null;
    target.tvCommonly4 = null;
    target.tvExcellent5 = null;
    target.tvGood5 = null;
    target.tvPreferably5 = null;
    target.tvCommonly5 = null;
    target.tvPerformance = null;
    target.tvPerformance1 = null;
    target.sbPerformanc1 = null;
    target.tvPerformanceSeekbar1 = null;
    target.tvPerformance2 = null;
    target.sbPerformanc2 = null;
    target.tvPerformanceSeekbar2 = null;
    target.tvPerformance3 = null;
    target.sbPerformanc3 = null;
    target.tvPerformanceSeekbar3 = null;
    target.tvPerformance4 = null;
    target.sbPerformanc4 = null;
    target.tvPerformanceSeekbar4 = null;
    target.tvPerformance5 = null;
    target.sbPerformanc5 = null;
    target.tvPerformanceSeekbar5 = null;
    target.tvProComment = null;
    target.editComment = null;
    target.submitComment = null;
    target.ivCourseCover = null;
    target.iv_audio = null;
    target.tvWorksDuration = null;
    target.rlAudio = null;
    target.llBtn = null;
    target.tvTip = null;
    target.waveView = null;
    target.rlVoice = null;
    target.ieaLlSinger = null;
    target.tvCardRecordDuration = null;
    target.ivRetry = null;
    target.ivStartRecording = null;
    target.ivSend = null;

    // Each anonymous listener captured the final target parameter, so removing it stops the views
    // from calling back into the activity; the kept View is then dropped.
    tvExcellent1View.setOnClickListener(null);
    tvExcellent1View = null;
    tvGood1View.setOnClickListener(null);
    tvGood1View = null;
    tvPreferably1View.setOnClickListener(null);
    tvPreferably1View = null;
    tvCommonly1View.setOnClickListener(null);
    tvCommonly1View = null;
    // The same detach-then-clear step repeats for the second row of labels.
    tvExcellent2View.setOnClickListener(null);
    tvExcellent2View = null;
    tvGood2View.setOnClickListener(null);
    tvGood2View = null;
    tvPreferably2View.setOnClickListener(null);
    tvPreferably2View = null;
    tvCommonly2View.setOnClickListener(null);
    tvCommonly2View = null;
    tvExcellent3View.setOnClickListener(null);
    tvExcellent3View = null;
    tvGood3View.setOnClickListener(null);
    tvGood3View = null;
    tvPreferably3View.setOnClickListener(null);
    tvPreferably3View = null;
    tvCommonly3View.setOnClickListener(null);
    tvCommonly3View = null;
    tvExcellent4View.setOnClickListener(null);
    tvExcellent4View = null;
    tvGood4View.setOnClickListener(null);
    tvGood4View = null;
    tvPreferably4View.setOnClickListener(null);
    tvPreferably4View = null;
    tvCommonly4View.setOnClickListener(null);
    tvCommonly4View = null;
    // Fifth row of labels; after tvCommonly5View all twenty label listeners are gone.
    tvExcellent5View.setOnClickListener(null);
    tvExcellent5View = null;
    tvGood5View.setOnClickListener(null);
    tvGood5View = null;
    tvPreferably5View.setOnClickListener(null);
    tvPreferably5View = null;
    tvCommonly5View.setOnClickListener(null);
    tvCommonly5View = null;
    ((TextView) editCommentView).removeTextChangedListener(editCommentTextWatcher);
    // The watcher is set to null only after removal, because removeTextChangedListener needs the
    // same instance that was added.
    editCommentTextWatcher = null;
    editCommentView = null;
    // Submit, audio, voice, retry and send are detached last, in the same order they were wired in
    // the constructor.
    submitCommentView.setOnClickListener(null);
    submitCommentView = null;
    // Clearing this listener also stops clicks from reaching target.rl_voice.
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    rlVoiceView.setOnClickListener(null);
    rlVoiceView = null;
    ivRetryView.setOnClickListener(null);
    ivRetryView = null;
    // Last kept reference cleared; after this no field of the binding points at a view or the
    // activity.
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
