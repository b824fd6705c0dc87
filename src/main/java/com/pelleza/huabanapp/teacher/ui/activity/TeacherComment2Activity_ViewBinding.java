/*
 * Binds the views of a teacher's comment screen into fields of a TeacherComment2Activity and
 * routes their events to that activity. The constructor looks up each view by resource id under a
 * root view, casts it to the field's type and assigns it. For clickable views it also attaches a
 * debouncing click listener that forwards to onViewClicked, or to rl_voice for the audio icon. The
 * comment box gets a text watcher that forwards to onTextChange. Every view that receives a
 * listener is also kept here, so unbind can detach it after the activity's fields are nulled. The
 * binding is made once after the layout exists, and unbind may run only once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.widget.WaveView;
import com.pelleza.huabanapp.widget.ratingbar.AndRatingBar;

/**
 * Implementing Unbinder lets the caller keep this object and release every binding with one unbind
 * call when the views are no longer needed.
 */
public class TeacherComment2Activity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled and whose handlers are called. It is set to null
   * by unbind, and a null value marks the binding as already cleared.
   */
  private TeacherComment2Activity target;

  /**
   * Each ClickView field holds the same view object that was put into the activity's field. It is
   * kept separately because unbind nulls the activity's fields first and still needs these
   * references to remove the listeners.
   */
  private View tvGradeAClickView;

  private View tvGradeBClickView;

  private View tvGradeCClickView;

  private View tvGradeDClickView;

  /**
   * The next twenty fields cover five numbered rows, each holding four views named excellent,
   * good, preferably and commonly. Every one of them is wired to onViewClicked.
   */
  private View tvExcellent1ClickView;

  private View tvGood1ClickView;

  private View tvPreferably1ClickView;

  private View tvCommonly1ClickView;

  private View tvExcellent2ClickView;

  private View tvGood2ClickView;

  private View tvPreferably2ClickView;

  private View tvCommonly2ClickView;

  private View tvExcellent3ClickView;

  private View tvGood3ClickView;

  private View tvPreferably3ClickView;

  private View tvCommonly3ClickView;

  private View tvExcellent4ClickView;

  private View tvGood4ClickView;

  private View tvPreferably4ClickView;

  private View tvCommonly4ClickView;

  private View tvExcellent5ClickView;

  private View tvGood5ClickView;

  private View tvPreferably5ClickView;

  private View tvCommonly5ClickView;

  /**
   * The comment box is stored together with its watcher so unbind can pass this exact watcher
   * instance back to removeTextChangedListener.
   */
  private View editCommentView;

  private TextWatcher editCommentTextWatcher;

  private View submitCommentClickView;

  /**
   * This view's listener calls rl_voice, not onViewClicked, so it is the only click view here with
   * a different handler.
   */
  private View ivAudioClickView;

  /**
   * Despite its name, this view's listener calls onViewClicked, not rl_voice.
   */
  private View rlVoiceClickView;

  private View ivRetryClickView;

  private View ivSendClickView;

  /**
   * Uses the window's decor view as the search root, so the whole content hierarchy is searched.
   * It must run after the activity has set its content view, or the required lookups fail.
   */
  @UiThread
  public TeacherComment2Activity_ViewBinding(TeacherComment2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class throws an
   * IllegalStateException. The quoted description strings are used only to name the field and
   * handler in that error. If the constructor throws partway, fields already assigned stay
   * assigned and the caller gets no object to unbind.
   */
  @UiThread
  public TeacherComment2Activity_ViewBinding(final TeacherComment2Activity target, View source) {
    // The target is stored first so the object records which activity it serves before any lookup
    // can fail.
    this.target = target;

    // One untyped local is reused for every view that gets a listener. It is cast into the
    // activity's field and also kept in a ClickView field for unbind.
    View view;
    // Views with no handler use findRequiredViewAsType, which looks up and casts in one step and
    // leaves nothing to clean up besides the field.
    target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.iv_student_img, "field 'ivStudentImg'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentPhone = Utils.findRequiredViewAsType(source, R.id.tv_student_phone, "field 'tvStudentPhone'", TextView.class);
    // Views with a handler follow four steps: find the untyped view, cast it into the activity
    // field, remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_grade_a, "field 'tvGradeA' and method 'onViewClicked'");
    target.tvGradeA = Utils.castView(view, R.id.tv_grade_a, "field 'tvGradeA'", TextView.class);
    tvGradeAClickView = view;
    // The debouncing listener shares one enabled flag with all other debouncing listeners. A
    // second click on any bound view before the main thread re-enables that flag is dropped, which
    // prevents double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // One handler serves many views, so it receives the clicked view, and the activity must
        // tell the sources apart itself.
        target.onViewClicked(clickedView);
      }
    });
    // Grade B uses the same four-step pattern and the same shared handler as grade A.
    view = Utils.findRequiredView(source, R.id.tv_grade_b, "field 'tvGradeB' and method 'onViewClicked'");
    target.tvGradeB = Utils.castView(view, R.id.tv_grade_b, "field 'tvGradeB'", TextView.class);
    tvGradeBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Grade C is bound the same way, with its view kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_grade_c, "field 'tvGradeC' and method 'onViewClicked'");
    target.tvGradeC = Utils.castView(view, R.id.tv_grade_c, "field 'tvGradeC'", TextView.class);
    tvGradeCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Grade D finishes the group of four grade views, all routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_grade_d, "field 'tvGradeD' and method 'onViewClicked'");
    target.tvGradeD = Utils.castView(view, R.id.tv_grade_d, "field 'tvGradeD'", TextView.class);
    tvGradeDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout holding the grades is bound without a listener, so unbind only nulls its field.
    target.rlGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    // Five AndRatingBar views are bound without any listener here. Any rating-change handling must
    // be attached by the activity itself.
    target.rbQualityStart1 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_1, "field 'rbQualityStart1'", AndRatingBar.class);
    target.rbQualityStart2 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_2, "field 'rbQualityStart2'", AndRatingBar.class);
    target.rbQualityStart3 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_3, "field 'rbQualityStart3'", AndRatingBar.class);
    target.rbQualityStart4 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_4, "field 'rbQualityStart4'", AndRatingBar.class);
    target.rbQualityStart5 = Utils.findRequiredViewAsType(source, R.id.rb_quality_start_5, "field 'rbQualityStart5'", AndRatingBar.class);
    // This view is bound only as a field and has no handler.
    target.tvQuality6 = Utils.findRequiredViewAsType(source, R.id.tv_quality_6, "field 'tvQuality6'", TextView.class);
    // Row 1 starts here. Its four views share onViewClicked, so the activity separates them by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tv_excellent_1, "field 'tvExcellent1' and method 'onViewClicked'");
    target.tvExcellent1 = Utils.castView(view, R.id.tv_excellent_1, "field 'tvExcellent1'", TextView.class);
    tvExcellent1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 1, second view, with the same binding pattern.
    view = Utils.findRequiredView(source, R.id.tv_good_1, "field 'tvGood1' and method 'onViewClicked'");
    target.tvGood1 = Utils.castView(view, R.id.tv_good_1, "field 'tvGood1'", TextView.class);
    tvGood1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 1, third view.
    view = Utils.findRequiredView(source, R.id.tv_preferably_1, "field 'tvPreferably1' and method 'onViewClicked'");
    target.tvPreferably1 = Utils.castView(view, R.id.tv_preferably_1, "field 'tvPreferably1'", TextView.class);
    tvPreferably1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 1, fourth view, which completes the row.
    view = Utils.findRequiredView(source, R.id.tv_commonly_1, "field 'tvCommonly1' and method 'onViewClicked'");
    target.tvCommonly1 = Utils.castView(view, R.id.tv_commonly_1, "field 'tvCommonly1'", TextView.class);
    tvCommonly1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 2 repeats the row 1 pattern with its own ids.
    view = Utils.findRequiredView(source, R.id.tv_excellent_2, "field 'tvExcellent2' and method 'onViewClicked'");
    target.tvExcellent2 = Utils.castView(view, R.id.tv_excellent_2, "field 'tvExcellent2'", TextView.class);
    tvExcellent2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 2, second view.
    view = Utils.findRequiredView(source, R.id.tv_good_2, "field 'tvGood2' and method 'onViewClicked'");
    target.tvGood2 = Utils.castView(view, R.id.tv_good_2, "field 'tvGood2'", TextView.class);
    tvGood2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 2, third view.
    view = Utils.findRequiredView(source, R.id.tv_preferably_2, "field 'tvPreferably2' and method 'onViewClicked'");
    target.tvPreferably2 = Utils.castView(view, R.id.tv_preferably_2, "field 'tvPreferably2'", TextView.class);
    tvPreferably2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 2, fourth view.
    view = Utils.findRequiredView(source, R.id.tv_commonly_2, "field 'tvCommonly2' and method 'onViewClicked'");
    target.tvCommonly2 = Utils.castView(view, R.id.tv_commonly_2, "field 'tvCommonly2'", TextView.class);
    tvCommonly2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 3 repeats the pattern.
    view = Utils.findRequiredView(source, R.id.tv_excellent_3, "field 'tvExcellent3' and method 'onViewClicked'");
    target.tvExcellent3 = Utils.castView(view, R.id.tv_excellent_3, "field 'tvExcellent3'", TextView.class);
    tvExcellent3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 3, second view.
    view = Utils.findRequiredView(source, R.id.tv_good_3, "field 'tvGood3' and method 'onViewClicked'");
    target.tvGood3 = Utils.castView(view, R.id.tv_good_3, "field 'tvGood3'", TextView.class);
    tvGood3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 3, third view.
    view = Utils.findRequiredView(source, R.id.tv_preferably_3, "field 'tvPreferably3' and method 'onViewClicked'");
    target.tvPreferably3 = Utils.castView(view, R.id.tv_preferably_3, "field 'tvPreferably3'", TextView.class);
    tvPreferably3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 3, fourth view.
    view = Utils.findRequiredView(source, R.id.tv_commonly_3, "field 'tvCommonly3' and method 'onViewClicked'");
    target.tvCommonly3 = Utils.castView(view, R.id.tv_commonly_3, "field 'tvCommonly3'", TextView.class);
    tvCommonly3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 4 repeats the pattern.
    view = Utils.findRequiredView(source, R.id.tv_excellent_4, "field 'tvExcellent4' and method 'onViewClicked'");
    target.tvExcellent4 = Utils.castView(view, R.id.tv_excellent_4, "field 'tvExcellent4'", TextView.class);
    tvExcellent4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 4, second view.
    view = Utils.findRequiredView(source, R.id.tv_good_4, "field 'tvGood4' and method 'onViewClicked'");
    target.tvGood4 = Utils.castView(view, R.id.tv_good_4, "field 'tvGood4'", TextView.class);
    tvGood4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 4, third view.
    view = Utils.findRequiredView(source, R.id.tv_preferably_4, "field 'tvPreferably4' and method 'onViewClicked'");
    target.tvPreferably4 = Utils.castView(view, R.id.tv_preferably_4, "field 'tvPreferably4'", TextView.class);
    tvPreferably4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 4, fourth view.
    view = Utils.findRequiredView(source, R.id.tv_commonly_4, "field 'tvCommonly4' and method 'onViewClicked'");
    target.tvCommonly4 = Utils.castView(view, R.id.tv_commonly_4, "field 'tvCommonly4'", TextView.class);
    tvCommonly4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 5 begins the last group of four.
    view = Utils.findRequiredView(source, R.id.tv_excellent_5, "field 'tvExcellent5' and method 'onViewClicked'");
    target.tvExcellent5 = Utils.castView(view, R.id.tv_excellent_5, "field 'tvExcellent5'", TextView.class);
    tvExcellent5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 5, second view.
    view = Utils.findRequiredView(source, R.id.tv_good_5, "field 'tvGood5' and method 'onViewClicked'");
    target.tvGood5 = Utils.castView(view, R.id.tv_good_5, "field 'tvGood5'", TextView.class);
    tvGood5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 5, third view.
    view = Utils.findRequiredView(source, R.id.tv_preferably_5, "field 'tvPreferably5' and method 'onViewClicked'");
    target.tvPreferably5 = Utils.castView(view, R.id.tv_preferably_5, "field 'tvPreferably5'", TextView.class);
    tvPreferably5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row 5, fourth view, which is the last of the twenty row views.
    view = Utils.findRequiredView(source, R.id.tv_commonly_5, "field 'tvCommonly5' and method 'onViewClicked'");
    target.tvCommonly5 = Utils.castView(view, R.id.tv_commonly_5, "field 'tvCommonly5'", TextView.class);
    tvCommonly5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Five groups follow, each made of a label, a SeekBar and a second text view. None gets a
    // listener here, so seek bar changes reach the activity only through listeners it sets up
    // itself.
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.tvPerformance1 = Utils.findRequiredViewAsType(source, R.id.tv_performance_1, "field 'tvPerformance1'", TextView.class);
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
    // This view is bound only as a field.
    target.tvProComment = Utils.findRequiredViewAsType(source, R.id.tv_pro_comment, "field 'tvProComment'", TextView.class);
    // The description names onTextChange because this view gets a text watcher instead of a click
    // listener.
    view = Utils.findRequiredView(source, R.id.edit_comment, "field 'editComment' and method 'onTextChange'");
    // The cast to EditText checks the view's class and throws if the layout holds some other
    // widget under this id.
    target.editComment = Utils.castView(view, R.id.edit_comment, "field 'editComment'", EditText.class);
    editCommentView = view;
    // Only onTextChanged is forwarded. It receives the whole current text and the changed range,
    // so typing one letter at the end of "abc" gives start 3, before 0 and count 1.
    editCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      // This callback is left empty on purpose, so the activity never sees the text before a
      // change.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // This callback is also empty. The watcher is then attached through a TextView cast, because
      // the stored reference is typed View and EditText extends TextView.
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editCommentTextWatcher);
    // The RecyclerView is bound only as a field, so its adapter and layout manager must be set
    // elsewhere.
    target.tvPlanning = Utils.findRequiredViewAsType(source, R.id.tv_planning, "field 'tvPlanning'", TextView.class);
    target.rvPlanning = Utils.findRequiredViewAsType(source, R.id.rv_planning, "field 'rvPlanning'", RecyclerView.class);
    // The submit view shares onViewClicked with the grade and row views, so debouncing also blocks
    // a quick second submit.
    view = Utils.findRequiredView(source, R.id.submit_comment, "field 'submitComment' and method 'onViewClicked'");
    target.submitComment = Utils.castView(view, R.id.submit_comment, "field 'submitComment'", TextView.class);
    submitCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The cover image is bound without a handler.
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    // The field name iv_audio and the handler rl_voice are used as they stand. This is the only
    // view wired to rl_voice.
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'iv_audio' and method 'rl_voice'");
    target.iv_audio = Utils.castView(view, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    ivAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // rl_voice receives the clicked view, just as onViewClicked does.
        target.rl_voice(clickedView);
      }
    });
    // The next five views are plain bindings, one of them the custom WaveView, and none gets a
    // listener from here.
    target.tvWorksDuration = Utils.findRequiredViewAsType(source, R.id.tv_works_duration, "field 'tvWorksDuration'", TextView.class);
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    // rlVoice is routed to onViewClicked even though a method named rl_voice exists. That method
    // is reached only from iv_audio.
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two views are bound only as fields.
    target.ieaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'ieaLlSinger'", LinearLayout.class);
    target.tvCardRecordDuration = Utils.findRequiredViewAsType(source, R.id.tv_card_record_duration, "field 'tvCardRecordDuration'", TextView.class);
    // The retry view is routed to the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.iv_retry, "field 'ivRetry' and method 'onViewClicked'");
    target.ivRetry = Utils.castView(view, R.id.iv_retry, "field 'ivRetry'", ImageView.class);
    ivRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This image is bound without a listener, so the activity handles any interaction with it
    // itself.
    target.ivStartRecording = Utils.findRequiredViewAsType(source, R.id.iv_start_recording, "field 'ivStartRecording'", ImageView.class);
    // ivSend is the last bound view and is also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherComment2Activity target = this.target;
    // A second call finds a null target and throws, so unbind must be called exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else. If a later step throws, any further unbind call
    // still fails fast instead of repeating partial work.
    this.target = null;

    // From here on, any activity code that reads these fields gets null and must not run after
    // unbind.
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
    target.tvPlanning = null;
    target.rvPlanning = null;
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

    // The ClickView references are needed here because the activity's fields are already null.
    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep it alive.
    tvGradeAClickView.setOnClickListener(null);
    tvGradeAClickView = null;
    tvGradeBClickView.setOnClickListener(null);
    tvGradeBClickView = null;
    tvGradeCClickView.setOnClickListener(null);
    tvGradeCClickView = null;
    tvGradeDClickView.setOnClickListener(null);
    tvGradeDClickView = null;
    // The twenty row views are released in the same order they were bound.
    tvExcellent1ClickView.setOnClickListener(null);
    tvExcellent1ClickView = null;
    tvGood1ClickView.setOnClickListener(null);
    tvGood1ClickView = null;
    tvPreferably1ClickView.setOnClickListener(null);
    tvPreferably1ClickView = null;
    tvCommonly1ClickView.setOnClickListener(null);
    tvCommonly1ClickView = null;
    tvExcellent2ClickView.setOnClickListener(null);
    tvExcellent2ClickView = null;
    tvGood2ClickView.setOnClickListener(null);
    tvGood2ClickView = null;
    tvPreferably2ClickView.setOnClickListener(null);
    tvPreferably2ClickView = null;
    tvCommonly2ClickView.setOnClickListener(null);
    tvCommonly2ClickView = null;
    tvExcellent3ClickView.setOnClickListener(null);
    tvExcellent3ClickView = null;
    tvGood3ClickView.setOnClickListener(null);
    tvGood3ClickView = null;
    tvPreferably3ClickView.setOnClickListener(null);
    tvPreferably3ClickView = null;
    tvCommonly3ClickView.setOnClickListener(null);
    tvCommonly3ClickView = null;
    tvExcellent4ClickView.setOnClickListener(null);
    tvExcellent4ClickView = null;
    tvGood4ClickView.setOnClickListener(null);
    tvGood4ClickView = null;
    tvPreferably4ClickView.setOnClickListener(null);
    tvPreferably4ClickView = null;
    tvCommonly4ClickView.setOnClickListener(null);
    tvCommonly4ClickView = null;
    tvExcellent5ClickView.setOnClickListener(null);
    tvExcellent5ClickView = null;
    tvGood5ClickView.setOnClickListener(null);
    tvGood5ClickView = null;
    tvPreferably5ClickView.setOnClickListener(null);
    tvPreferably5ClickView = null;
    tvCommonly5ClickView.setOnClickListener(null);
    tvCommonly5ClickView = null;
    ((TextView) editCommentView).removeTextChangedListener(editCommentTextWatcher);
    // The watcher was removed on the line above using this same instance. Nulling it before that
    // removal would have left the watcher attached.
    editCommentTextWatcher = null;
    editCommentView = null;
    // The submit view's listener is released next.
    submitCommentClickView.setOnClickListener(null);
    submitCommentClickView = null;
    // This removes the listener that forwarded to rl_voice.
    ivAudioClickView.setOnClickListener(null);
    ivAudioClickView = null;
    // rlVoice's listener, which called onViewClicked, is removed.
    rlVoiceClickView.setOnClickListener(null);
    rlVoiceClickView = null;
    // The retry view's listener is removed.
    ivRetryClickView.setOnClickListener(null);
    ivRetryClickView = null;
    // The last click listener is removed, after which this object holds no references to views or
    // the activity.
    ivSendClickView.setOnClickListener(null);
    ivSendClickView = null;
  }
}
