/*
 * Binds the teacher comment screen's views into fields of TeacherComment1Activity and wires their
 * listeners. Text changes in the comment box go to afterTextChanged, the submit button goes to
 * onViewClicked, and four views (iv_audio, rl_voice, iv_retry, iv_send) all go to rl_voice. All
 * lookups and wiring happen once, in the constructor. unbind reverses that work by nulling the
 * target's fields and detaching each listener, and it may run only once per binding.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class TeacherComment1Activity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; unbind sets it back to null, and a null target is how a second unbind
     * call is detected.
     */
    private TeacherComment1Activity target;

    /**
     * Only views that get a listener are kept here, so unbind can detach the listener again; views
     * bound without a listener are written only into the target.
     */
    private View view7f0901ad;

    private View view7f0901ca;

    private View view7f0902ba;

    private View view7f090315;

    private View view7f0901cd;

    private View view7f0900c3;

    /**
     * The exact watcher instance is kept because removeTextChangedListener needs the same object
     * that was added.
     */
    private TextWatcher view7f0900c3TextWatcher;

    @UiThread
    public TeacherComment1Activity_ViewBinding(TeacherComment1Activity target) {
        // Uses the window's decor view as the search root, so any view anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherComment1Activity_ViewBinding(TeacherComment1Activity target, View source) {
        // Stored before lookups so unbind has a target to clear; each findRequired call fails with
        // an exception naming the quoted field description when the id is absent or the view has
        // the wrong type.
        this.target = target;

        target.ivStudentImg = Utils.findRequiredViewAsType(source, R.id.iv_student_img, "field 'ivStudentImg'", ImageView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
        target.tvStudentPhone = Utils.findRequiredViewAsType(source, R.id.tv_student_phone, "field 'tvStudentPhone'", TextView.class);
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
        View view;
        // Lookup and cast are split into two steps because the same view must both fill a field
        // and receive a listener kept in a field here.
        view = Utils.findRequiredView(source, R.id.edit_comment1, "field 'editComment1' and method 'afterTextChanged'");
        target.editComment1 = Utils.castView(view, R.id.edit_comment1, "field 'editComment1'", EditText.class);
        view7f0900c3 = view;
        // Only afterTextChanged forwards to the activity; the other two callbacks are left empty,
        // so the activity sees each edit once, after it is applied.
        view7f0900c3TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0900c3TextWatcher);
        view = Utils.findRequiredView(source, R.id.submit_comment, "field 'submitComment' and method 'onViewClicked'");
        target.submitComment = Utils.castView(view, R.id.submit_comment, "field 'submitComment'", TextView.class);
        view7f090315 = view;
        // DebouncingOnClickListener swallows rapid repeat clicks before calling doClick, so a
        // double tap on submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_audio, rl_voice, iv_retry and iv_send all call the same rl_voice method, which can
        // only tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.iv_audio, "field 'iv_audio' and method 'rl_voice'");
        target.iv_audio = Utils.castView(view, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
        view7f0901ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_voice(p0);
            }
        });
        // Views without listeners need no field here; unbind just nulls the target's field.
        target.tvWorksDuration = Utils.findRequiredViewAsType(source, R.id.tv_works_duration, "field 'tvWorksDuration'", TextView.class);
        target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
        view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'rl_voice'");
        target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        view7f0902ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_voice(p0);
            }
        });
        target.ieaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'ieaLlSinger'", LinearLayout.class);
        target.tvCardRecordDuration = Utils.findRequiredViewAsType(source, R.id.tv_card_record_duration, "field 'tvCardRecordDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_retry, "field 'ivRetry' and method 'rl_voice'");
        target.ivRetry = Utils.castView(view, R.id.iv_retry, "field 'ivRetry'", ImageView.class);
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_voice(p0);
            }
        });
        target.ivStartRecording = Utils.findRequiredViewAsType(source, R.id.iv_start_recording, "field 'ivStartRecording'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'rl_voice'");
        target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
        view7f0901cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_voice(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local and nulling it before the rest of the work makes a
        // repeated call hit the null check and throw instead of clearing twice.
        TeacherComment1Activity target=this.target;
        if(target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        // Nulling the target's view fields stops the activity from reaching the old view tree
        // after unbind.
        target.ivStudentImg=null;
        target.tvStudentName=null;
        target.tvStudentPhone=null;
        target.tvCourseTitle=null;
        target.ivCourseCover=null;
        target.editComment1=null;
        target.submitComment=null;
        target.iv_audio=null;
        target.tvWorksDuration=null;
        target.rlAudio=null;
        target.llBtn=null;
        target.tvTip=null;
        target.waveView=null;
        target.rlVoice=null;
        target.ieaLlSinger=null;
        target.tvCardRecordDuration=null;
        target.ivRetry=null;
        target.ivStartRecording=null;
        target.ivSend=null;
        ((TextView) view7f0900c3).removeTextChangedListener(view7f0900c3TextWatcher);
        view7f0900c3TextWatcher=null;
        view7f0900c3=null;
        // Clearing each click listener matters because every anonymous listener captured target,
        // so a view outliving the activity would otherwise keep it reachable.
        view7f090315.setOnClickListener(null);
        view7f090315=null;
        view7f0901ad.setOnClickListener(null);
        view7f0901ad=null;
        view7f0902ba.setOnClickListener(null);
        view7f0902ba=null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca=null;
        view7f0901cd.setOnClickListener(null);
        view7f0901cd=null;
    }
}
