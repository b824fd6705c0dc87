/*
 * Activity where a teacher writes and reviews an evaluation of one student's drawing. It reads the
 * report fields and a TeacherEvaluateBean from the launching Intent, then branches on
 * reportStatus. For status 0 it fills every control read-only from the bean. For status 1 it asks
 * the presenter for study plans and leaves the controls editable; on submit, the chosen grade,
 * ratings, positions, seekbar values, plan label and uploaded audio URL go to the presenter. One
 * MediaPlayerUtils instance plays both the student's work audio and the teacher's voice report,
 * and audio_status decides which views its callbacks update.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tbruyelle.rxpermissions2.RxPermissions;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.model.entity.StudyPlanBean;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.teacher.contract.TeacherContract;
import com.pelleza.huabanapp.teacher.presenter.Teacher2Presener;
import com.pelleza.huabanapp.teacher.ui.adpter.StudyAdpter;
import com.pelleza.huabanapp.utils.DateUtil;
import com.pelleza.huabanapp.utils.FileUtils;
import com.pelleza.huabanapp.utils.media.MediaPlayInfoListener;
import com.pelleza.huabanapp.utils.media.MediaPlayerUtils;
import com.pelleza.huabanapp.widget.WaveView;
import com.pelleza.huabanapp.widget.ratingbar.AndRatingBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.utils.ArtUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.Message;

/**
 * 评语管理
 */
public class TeacherComment2Activity extends BaseActivity<Teacher2Presener> implements TeacherContract.Comment2View, View.OnTouchListener {

    /**
     * ButterKnife binds these views, so they are usable only after binding has run; initData and
     * everything it calls depend on that.
     */
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_student_phone)
    TextView tvStudentPhone;
    @BindView(R.id.iv_student_img)
    ImageView ivStudentImg;
    @BindView(R.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R.id.iv_audio)
    ImageView iv_audio;
    @BindView(R.id.tv_grade_a)
    TextView tvGradeA;
    @BindView(R.id.tv_grade_b)
    TextView tvGradeB;
    @BindView(R.id.tv_grade_c)
    TextView tvGradeC;
    @BindView(R.id.tv_grade_d)
    TextView tvGradeD;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.tv_card_record_duration)
    TextView tvCardRecordDuration;
    @BindView(R.id.iv_retry)
    ImageView ivRetry;
    @BindView(R.id.iv_start_recording)
    ImageView ivStartRecording;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.tv_works_duration)
    TextView tvWorksDuration;
    @BindView(R.id.rl_audio)
    RelativeLayout rlAudio;
    @BindView(R.id.submit_comment)
    TextView submitComment;
    @BindView(R.id.tv_planning)
    TextView tvPlanning;
    @BindView(R.id.rv_planning)
    RecyclerView rvPlanning;
    @BindView(R.id.rb_quality_start_1)
    AndRatingBar rbQualityStart1;
    @BindView(R.id.rb_quality_start_2)
    AndRatingBar rbQualityStart2;
    @BindView(R.id.rb_quality_start_3)
    AndRatingBar rbQualityStart3;
    @BindView(R.id.rb_quality_start_4)
    AndRatingBar rbQualityStart4;
    @BindView(R.id.rb_quality_start_5)
    AndRatingBar rbQualityStart5;
    @BindView(R.id.sb_performanc_1)
    SeekBar sbPerformanc1;
    @BindView(R.id.sb_performanc_2)
    SeekBar sbPerformanc2;
    @BindView(R.id.sb_performanc_3)
    SeekBar sbPerformanc3;
    @BindView(R.id.sb_performanc_4)
    SeekBar sbPerformanc4;
    @BindView(R.id.sb_performanc_5)
    SeekBar sbPerformanc5;
    @BindView(R.id.tv_excellent_1)
    TextView tvExcellent1;
    @BindView(R.id.tv_good_1)
    TextView tvGood1;
    @BindView(R.id.tv_commonly_1)
    TextView tvCommonly1;
    @BindView(R.id.tv_preferably_1)
    TextView tvPreferably1;

    @BindView(R.id.tv_excellent_2)
    TextView tvExcellent2;
    @BindView(R.id.tv_good_2)
    TextView tvGood2;
    @BindView(R.id.tv_commonly_2)
    TextView tvCommonly2;
    @BindView(R.id.tv_preferably_2)
    TextView tvPreferably2;

    @BindView(R.id.tv_excellent_3)
    TextView tvExcellent3;
    @BindView(R.id.tv_good_3)
    TextView tvGood3;
    @BindView(R.id.tv_commonly_3)
    TextView tvCommonly3;
    @BindView(R.id.tv_preferably_3)
    TextView tvPreferably3;

    @BindView(R.id.tv_excellent_4)
    TextView tvExcellent4;
    @BindView(R.id.tv_good_4)
    TextView tvGood4;
    @BindView(R.id.tv_commonly_4)
    TextView tvCommonly4;
    @BindView(R.id.tv_preferably_4)
    TextView tvPreferably4;

    @BindView(R.id.tv_excellent_5)
    TextView tvExcellent5;
    @BindView(R.id.tv_good_5)
    TextView tvGood5;
    @BindView(R.id.tv_commonly_5)
    TextView tvCommonly5;
    @BindView(R.id.tv_preferably_5)
    TextView tvPreferably5;

    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tv_pro_comment)
    TextView tvProComment;
    @BindView(R.id.tv_quality_6)
    TextView tvQuality6;
    @BindView(R.id.tv_performance_1)
    TextView tvPerformance1;
    @BindView(R.id.tv_performance_2)
    TextView tvPerformance2;
    @BindView(R.id.tv_performance_3)
    TextView tvPerformance3;
    @BindView(R.id.tv_performance_4)
    TextView tvPerformance4;
    @BindView(R.id.tv_performance_5)
    TextView tvPerformance5;

    @BindView(R.id.tv_performance_seekbar_1)
    TextView tvPerformanceSeekbar1;
    @BindView(R.id.tv_performance_seekbar_2)
    TextView tvPerformanceSeekbar2;
    @BindView(R.id.tv_performance_seekbar_3)
    TextView tvPerformanceSeekbar3;
    @BindView(R.id.tv_performance_seekbar_4)
    TextView tvPerformanceSeekbar4;
    @BindView(R.id.tv_performance_seekbar_5)
    TextView tvPerformanceSeekbar5;

    @BindView(R.id.iea_ll_singer)
    LinearLayout ieaLlSinger;

    /**
     * Taken from the app component in initData, before setCommonDate loads the student photo and
     * the work image through it.
     */
    ImageLoader mImageLoader;
    //用户报告Id
    private String userReportId;
    /**
     * Server-side URL of the uploaded voice comment; it is set only through saveUrl, and
     * submit_comment sends it as is, so it stays null if no upload reported back.
     */
    private String netAudioFile;
    private String userName;
    private String userPhone;
    private String userPhotoUrl;
    private String userWorkUrl;
    private String audioUrl;
    /**
     * 0 means already reviewed (read-only display) and 1 means not yet reviewed (editable); any
     * other value matches neither switch case, so only the controls are set up.
     */
    private int reportStatus;

    /**
     * Filled by initArray; index i of mSeekBars pairs with index i of tvPerformanceSeekbars, which
     * shows that seekbar's percentage.
     */
    private SeekBar[] mSeekBars = new SeekBar[5];
    private TextView[] tvPerformanceSeekbars = new TextView[5];
    /**
     * Each four-option group is ordered excellent, good, preferably, commonly, so
     * getSelectedPostion reports them as 1, 2, 3, 4, and setReviewsDate selects entry (value - 1)
     * from the bean.
     */
    private TextView[] quality_1 = new TextView[4];
    private TextView[] quality_6 = new TextView[4];
    private TextView[] quality_7 = new TextView[4];
    private TextView[] quality_8 = new TextView[4];
    private TextView[] quality_9 = new TextView[4];
    /**
     * Grade labels A to D; unlike the quality groups, the grade is stored and restored by its
     * label text, not by its position.
     */
    private TextView[] grade = new TextView[4];

    /**
     * Work-audio play state for iv_audio: 0 not started, 1 playing, 2 paused; onCompletion sets it
     * back to 0.
     */
    private int flag = 0;
    /**
     * 0 until the voice report has been started once; after that, taps on rl_voice resume instead
     * of start.
     */
    private int report_flag = 0;
    /**
     * Selects which views the shared player callbacks update: 0 for the work audio row, 1 for the
     * voice report card and its animation.
     */
    private int audio_status = 0;
    /**
     * Local path of the recorded file from onFileSaveSuccess; iv_retry clears it to an empty
     * string, and iv_send uploads whatever it holds.
     */
    private String audioFile = "";
    /**
     * Elapsed recording time shown on the card, in milliseconds; onStartRecording and iv_retry
     * reset it to 0.
     */
    private long currentMilliseconds = 0;

    private TeacherEvaluateBean teacherEvaluateBean;
    private StudyAdpter mStudyAdpter;

    /**
     * Background animation of ieaLlSinger, assigned when the voice report is played; onCompletion
     * stops it and shows frame 0 only in audio_status 1, after that assignment.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Starts a once-per-second ticker on the main thread that adds 1000 ms to currentMilliseconds
     * and shows it formatted through DateUtil. Because interval's first item comes with zero
     * delay, the card shows one second at once; after three more ticks it shows 4000 ms. The
     * handle goes into subscribe, which onStopRecording and onDestroy dispose.
     */
    private void countDownTimer() {
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        currentMilliseconds += 1000;
                        tvCardRecordDuration.setText(DateUtil.getFormatHMS(currentMilliseconds));
                    }
                });

    }

    /**
     * Assigned only by countDownTimer, so it is null until the first recording starts; onDestroy
     * checks for null before disposing.
     */
    Disposable subscribe;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_teacher_comment2;
    }

    @Override
    @Nullable
    public Teacher2Presener obtainPresenter() {
        // The presenter gets the app component and an RxPermissions tied to this activity, which
        // it needs for the permission request started by a long press on the record button.
        return new Teacher2Presener(ArtUtils.obtainAppComponentFromContext(this), new RxPermissions(this));
    }

    @Override
    public LinearLayout getAnim() {
        // Returns the container whose background holds the voice report AnimationDrawable, the
        // same view rl_voice takes its animation from.
        return ieaLlSinger;//设置动画的控件
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mImageLoader = ArtUtils.obtainAppComponentFromContext(this).imageLoader();
        setTitle(getString(R.string.teacher_comment2));
        //解决EditText 手动滑动的问题
        (findViewById(R.id.edit_comment)).setOnTouchListener(this);

        // A long press asks the presenter for permissions; returning true consumes the long click
        // so no normal click follows.
        ivStartRecording.setOnLongClickListener(v -> {
            mPresenter.requestPermissions(this);
            return true;
        });
        // Lifting the finger stops recording through the presenter. Returning false keeps the
        // button's own touch handling, which the long-click detection above relies on.
        ivStartRecording.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mPresenter.stopRecord();
            }
            return false;
        });

        // Must run before the loop below and before any handler that reads the arrays; until it
        // runs, every array slot is null.
        initArray();

        // The listener keeps each percentage label in step with its seekbar. Setting "0%" here
        // matches a seekbar at progress 0 before any value is loaded or dragged.
        for (int i = 0; i < mSeekBars.length; i++) {
            setOnSeekBarChangeListener(mSeekBars[i], tvPerformanceSeekbars[i]);
            //设置默认值
            tvPerformanceSeekbars[i].setText("0%");
        }

        userReportId = getIntent().getStringExtra("userReportId");//报告ID
        userName = getIntent().getStringExtra("userName");//用户名字
        userPhone = getIntent().getStringExtra("userPhone");//手机号
        userPhotoUrl = getIntent().getStringExtra("userPhotoUrl");//用户头像
        userWorkUrl = getIntent().getStringExtra("userWorkUrl");//画画作品图片
        audioUrl = getIntent().getStringExtra("audioUrl");//音频文件
        // The default of 0 selects the read-only reviewed path when the extra is missing.
        reportStatus = getIntent().getIntExtra("reportStatus", 0);//报告状态 0已评阅 1未评阅

        // Both branches below read from this bean; setReviewsDate dereferences it directly, so the
        // reviewed path needs it in the Intent.
        teacherEvaluateBean = (TeacherEvaluateBean) getIntent().getSerializableExtra("teacherEvaluateBean");

        switch (reportStatus) {
            case 0://已评阅
                setReviewsDate(teacherEvaluateBean);
                break;
            case 1://未评阅
                setNotReviewsDate(teacherEvaluateBean);
                break;
        }
    }

    /**
     * 水波纹SeekBar 添加监听事件
     *
     * @param seekBar
     */
    private void setOnSeekBarChangeListener(SeekBar seekBar, TextView textView) {
        // Only onProgressChanged acts, so the label follows programmatic setProgress calls as well
        // as drags; for example, progress 35 shows "35%".
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textView.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Gathers the bound views into arrays so that selection, locking and position lookups can loop
     * over a group instead of naming each view.
     */
    private void initArray() {
        mSeekBars[0] = sbPerformanc1;
        mSeekBars[1] = sbPerformanc2;
        mSeekBars[2] = sbPerformanc3;
        mSeekBars[3] = sbPerformanc4;
        mSeekBars[4] = sbPerformanc5;

        tvPerformanceSeekbars[0] = tvPerformanceSeekbar1;
        tvPerformanceSeekbars[1] = tvPerformanceSeekbar2;
        tvPerformanceSeekbars[2] = tvPerformanceSeekbar3;
        tvPerformanceSeekbars[3] = tvPerformanceSeekbar4;
        tvPerformanceSeekbars[4] = tvPerformanceSeekbar5;

        // Slot 2 holds the "preferably" view and slot 3 the "commonly" view; onViewClicked and the
        // submitted positions depend on this order.
        quality_1[0] = tvExcellent1;
        quality_1[1] = tvGood1;
        quality_1[2] = tvPreferably1;
        quality_1[3] = tvCommonly1;

        quality_6[0] = tvExcellent2;
        quality_6[1] = tvGood2;
        quality_6[2] = tvPreferably2;
        quality_6[3] = tvCommonly2;

        quality_7[0] = tvExcellent3;
        quality_7[1] = tvGood3;
        quality_7[2] = tvPreferably3;
        quality_7[3] = tvCommonly3;

        quality_8[0] = tvExcellent4;
        quality_8[1] = tvGood4;
        quality_8[2] = tvPreferably4;
        quality_8[3] = tvCommonly4;

        quality_9[0] = tvExcellent5;
        quality_9[1] = tvGood5;
        quality_9[2] = tvPreferably5;
        quality_9[3] = tvCommonly5;

        grade[0] = tvGradeA;
        grade[1] = tvGradeB;
        grade[2] = tvGradeC;
        grade[3] = tvGradeD;
    }

    /**
     * 显示数据
     *
     * @param teacherEvaluateBean
     */
    private void setReviewsDate(TeacherEvaluateBean teacherEvaluateBean) {
        // Read-only display of a finished review; the record controls and the submit button are
        // hidden, and every input is disabled after being filled from the bean.
        setCommonDate(teacherEvaluateBean);//设置共有的1数据
        llBtn.setVisibility(View.GONE);//隐藏录音和提交图标
        submitComment.setVisibility(View.GONE);
        editComment.setText(teacherEvaluateBean.getReportReviews());
        editComment.setEnabled(false);
        List<StudyPlanBean> list = new ArrayList<>();
        StudyPlanBean bean = new StudyPlanBean();
        bean.setCourseLabel(teacherEvaluateBean.getStudyPlan());
        bean.setCheck(true);
        list.add(bean);

        // This local adapter shadows the field mStudyAdpter, so the field stays null here. It
        // shows one pre-checked item holding the stored study plan label.
        StudyAdpter mStudyAdpter = new StudyAdpter();
        rvPlanning.setLayoutManager(new GridLayoutManager(this, 3));
        rvPlanning.setAdapter(mStudyAdpter);
        mStudyAdpter.setNewInstance(list);

        // The grade is matched by exact label text; if getReportLevel equals no label, no grade
        // view is selected.
        for (TextView textView : grade) {
            textView.setEnabled(false);
            if (textView.getText().toString().equals(teacherEvaluateBean.getReportLevel())) {
                textView.setSelected(true);
            }
        }

        // Star ratings are filled straight from the bean's integer values, then disabled so the
        // teacher cannot change a submitted review.
        rbQualityStart1.setProgress(teacherEvaluateBean.getUserLogicalThinking());
        rbQualityStart1.setEnabled(false);
        rbQualityStart2.setProgress(teacherEvaluateBean.getUserObservation());
        rbQualityStart2.setEnabled(false);
        rbQualityStart3.setProgress(teacherEvaluateBean.getUserConcentration());
        rbQualityStart3.setEnabled(false);
        rbQualityStart4.setProgress(teacherEvaluateBean.getUserCreativity());
        rbQualityStart4.setEnabled(false);
        rbQualityStart5.setProgress(teacherEvaluateBean.getUserExpressive());
        rbQualityStart5.setEnabled(false);

        for (TextView textView : quality_1) {
            textView.setEnabled(false);
        }
        // Stored positions are 1-based, as produced by getSelectedPostion, so 1 selects
        // quality_1[0] (excellent) and 4 selects quality_1[3] (commonly).
        quality_1[teacherEvaluateBean.getUserCompositionAbility() - 1].setSelected(true);

        for (TextView textView : quality_6) {
            textView.setEnabled(false);
        }
        quality_6[teacherEvaluateBean.getUserModelingAbility() - 1].setSelected(true);

        for (TextView textView : quality_7) {
            textView.setEnabled(false);
        }
        quality_7[teacherEvaluateBean.getUserColorPerception() - 1].setSelected(true);

        for (TextView textView : quality_8) {
            textView.setEnabled(false);
        }
        quality_8[teacherEvaluateBean.getUserCreativeThinking() - 1].setSelected(true);

        for (TextView textView : quality_9) {
            textView.setEnabled(false);
        }
        quality_9[teacherEvaluateBean.getUserProfessionalPotential() - 1].setSelected(true);

        // Seekbars are disabled before their values are set. Each setProgress also fires the label
        // listener, and the texts below set the same "N%" strings directly.
        for (SeekBar seekBar : mSeekBars) {
            seekBar.setEnabled(false);
        }
        sbPerformanc1.setProgress(teacherEvaluateBean.getUserActivity());
        sbPerformanc2.setProgress(teacherEvaluateBean.getUserLearningAbility());
        sbPerformanc3.setProgress(teacherEvaluateBean.getUserCommunicationSkills());
        sbPerformanc4.setProgress(teacherEvaluateBean.getUserApplicationAbility());
        sbPerformanc5.setProgress(teacherEvaluateBean.getUserExecutiveAbility());

        tvPerformanceSeekbar1.setText(teacherEvaluateBean.getUserActivity() + "%");
        tvPerformanceSeekbar2.setText(teacherEvaluateBean.getUserLearningAbility() + "%");
        tvPerformanceSeekbar3.setText(teacherEvaluateBean.getUserCommunicationSkills() + "%");
        tvPerformanceSeekbar4.setText(teacherEvaluateBean.getUserApplicationAbility() + "%");
        tvPerformanceSeekbar5.setText(teacherEvaluateBean.getUserExecutiveAbility() + "%");

        // With a stored voice comment, the record tip and wave view give way to the playable voice
        // card; without one, the tip shows the report text instead.
        if (!TextUtils.isEmpty(teacherEvaluateBean.getUserAudio())) {
            tvTip.setVisibility(View.GONE);
            waveView.setVisibility(View.GONE);
            rlVoice.setVisibility(View.VISIBLE);
        } else {
            tvTip.setText(getResources().getString(R.string.teacher_report));
        }
    }

    /**
     * Unreviewed path: shared header data first, then a presenter request for study plans, which
     * arrive later through setData.
     */
    private void setNotReviewsDate(TeacherEvaluateBean teacherEvaluateBean) {
        setCommonDate(teacherEvaluateBean);//设置共有的1数据
        // The second argument of Message.obtain is passed as true here and for the submit call,
        // but as false-by-omission for the upload in iv_send.
        mPresenter.getStudyPlan(Message.obtain(this, true));
    }

    /**
     * 设置共有的数据(不需要清除的)
     *
     * @param teacherEvaluateBean
     */
    private void setCommonDate(TeacherEvaluateBean teacherEvaluateBean) {
        // Used by both paths: it makes the grade and planning sections visible, shows the
        // student's details, and loads the photo (circular, center-cropped) and the work image
        // from server() plus the relative URLs.
        rlGrade.setVisibility(View.VISIBLE);
        tvPlanning.setVisibility(View.VISIBLE);
        rvPlanning.setVisibility(View.VISIBLE);
        tvStudentName.setText(userName);
        tvStudentPhone.setText(userPhone);
        mImageLoader.loadImage(this, ImageConfigImpl.builder().
                url(GlobalConfiguration.server() + userPhotoUrl).isCenterCrop(true).isCircle(true).imageView(ivStudentImg).build());
        mImageLoader.loadImage(this, ImageConfigImpl.builder().
                url(GlobalConfiguration.server() + userWorkUrl).isCenterCrop(true).imageView(ivCourseCover).build());

        // The play icon and duration appear only when a work audio URL exists, yet the player
        // below is configured with server() + audioUrl either way.
        if (!TextUtils.isEmpty(audioUrl)) {
            iv_audio.setVisibility(View.VISIBLE);
            tvWorksDuration.setVisibility(View.VISIBLE);
        }

        // The one player instance for the whole screen; rl_voice and the iv_audio handler both
        // call setNetPath on it before each start, pause or resume.
        mMediaPlayerUtils = new MediaPlayerUtils();
        mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + audioUrl);
        // The callbacks route to the work row or the voice card according to audio_status at the
        // time of each callback.
        mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
            @Override
            public void onSeekBarProgress(int progress) {
                // Progress and total are formatted by MediaPlayerUtils.stringForTime and joined as
                // "progress / duration".
                if (audio_status == 0) {
                    tvWorksDuration.setText(MediaPlayerUtils.stringForTime(progress) + " / " + MediaPlayerUtils.stringForTime(mMediaPlayerUtils.getDuration()));
                } else if (audio_status == 1) {
                    tvCardRecordDuration.setText(MediaPlayerUtils.stringForTime(progress) + " / " + MediaPlayerUtils.stringForTime(mMediaPlayerUtils.getDuration()));
                }
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion of the work audio, the icon returns to the pause drawable and flag
                // goes back to 0, so the next tap starts from the beginning.
                if (audio_status == 0) {
                    iv_audio.setImageResource(R.drawable.audio_pause);
                    flag = 0;
                } else if (audio_status == 1) {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            }

            @Override
            public void onError(MediaPlayer mp, int whatError, int extra) {
                // On error, the active row shows a zero time in place of progress.
                if (audio_status == 0) {
                    tvWorksDuration.setText("00:00 / 00:00");
                } else if (audio_status == 1) {
                    tvCardRecordDuration.setText("00:00 / 00:00");
                }
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {
            }
        });
    }

    @Override
    public void onStartRecording() {
        // The elapsed time is reset before the ticker starts, so each recording counts from zero.
        currentMilliseconds = 0;
        countDownTimer();
        tvTip.setVisibility(View.GONE);
        rlVoice.setVisibility(View.GONE);
        waveView.setVisibility(View.VISIBLE);
        ivStartRecording.setImageResource(R.drawable.icon_voice_pause);
    }

    @Override
    public void onStopRecording() {
        // Swaps the wave view for the playable voice card and shows retry and send in place of the
        // record button. The ticker started in onStartRecording is stopped here.
        tvTip.setVisibility(View.GONE);
        waveView.setVisibility(View.GONE);
        rlVoice.setVisibility(View.VISIBLE);
        ivRetry.setVisibility(View.VISIBLE);
        ivStartRecording.setVisibility(View.GONE);
        ivSend.setVisibility(View.VISIBLE);
        ivStartRecording.setVisibility(View.GONE);
        ivStartRecording.setImageResource(R.drawable.icon_voice_default);
        if (!subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }


    @Override
    public void onRecordData(short data[], int length) {
        // Only every 60th sample is drawn; a buffer of length 600 adds the samples at indices 0,
        // 60, …, 540, which is 10 points.
        for (int i = 0; i < length; i = i + 60) {
            waveView.addData(data[i]);
        }
    }

    @Override
    public void onFileSaveSuccess(String filePath) {
        // Having a recording counts as content, so the submit button turns on even when the
        // comment text is empty.
        audioFile = filePath;
        setSubmitBtn(true);
    }

    @Override
    public void saveUrl(String audioUrl) {
        // Stores the uploaded voice URL that submit_comment sends, and turns the submit button on.
        netAudioFile = audioUrl;
        setSubmitBtn(true);
    }

    @OnTextChanged(value = R.id.edit_comment, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChange(CharSequence s, int start, int before, int count) {
        // An empty comment turns submit off even if a recording or upload turned it on earlier;
        // typing turns it on again.
        if (!TextUtils.isEmpty(s)) {
            setSubmitBtn(true);
        } else {
            setSubmitBtn(false);
        }
    }

    /**
     * Enabled and selected are kept equal, so the button's look follows whether it can be pressed.
     */
    private void setSubmitBtn(boolean enabled) {
        submitComment.setEnabled(enabled);
        submitComment.setSelected(enabled);
    }

    @Override
    protected void onDestroy() {
        // These calls run before the player is released and the ticker is disposed;
        // super.onDestroy comes last.
        method("mServedView");
        method("mNextServedView");
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.destory();
        }
        if (subscribe != null) {
            subscribe.dispose();
        }
        super.onDestroy();
    }

    /**
     * Cycles the work audio through the flag states: 0 starts and moves to 1, 1 pauses and moves
     * to 2, 2 resumes and moves back to 1. Setting audio_status to 0 first sends the player
     * callbacks to tvWorksDuration and iv_audio.
     */
    @OnClick(R.id.iv_audio)
    public void rl_voice(View view) {
        switch (view.getId()) {
            case R.id.iv_audio:
                audio_status = 0;//展示音乐播放时间
                mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + audioUrl);
                if (flag == 0) {
                    iv_audio.setImageResource(R.drawable.audio_play);
                    mMediaPlayerUtils.start();
                    flag = 1;
                } else if (flag == 1) {
                    iv_audio.setImageResource(R.drawable.audio_pause);
                    mMediaPlayerUtils.pause();
                    flag = 2;
                } else {
                    iv_audio.setImageResource(R.drawable.audio_play);
                    mMediaPlayerUtils.resume();
                    flag = 1;
                }
                break;
        }
    }

    private MediaPlayerUtils mMediaPlayerUtils;

    /**
     * Dispatches taps for the single-choice groups, the recording controls, the voice card and
     * submit. Each group button clears its group and selects itself through setSelected, so at
     * most one view per group is selected.
     */
    @SingleClick
    @OnClick({R.id.tv_grade_a, R.id.tv_grade_b, R.id.tv_grade_c, R.id.tv_grade_d,
            R.id.tv_excellent_1, R.id.tv_good_1, R.id.tv_commonly_1, R.id.tv_preferably_1,
            R.id.tv_excellent_2, R.id.tv_good_2, R.id.tv_commonly_2, R.id.tv_preferably_2,
            R.id.tv_excellent_3, R.id.tv_good_3, R.id.tv_commonly_3, R.id.tv_preferably_3,
            R.id.tv_excellent_4, R.id.tv_good_4, R.id.tv_commonly_4, R.id.tv_preferably_4,
            R.id.tv_excellent_5, R.id.tv_good_5, R.id.tv_commonly_5, R.id.tv_preferably_5,
            R.id.iv_retry, R.id.iv_send, R.id.rl_voice, R.id.submit_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_grade_a:
                setSelected(grade, grade[0]);
                break;
            case R.id.tv_grade_b:
                setSelected(grade, grade[1]);
                break;
            case R.id.tv_grade_c:
                setSelected(grade, grade[2]);
                break;
            case R.id.tv_grade_d:
                setSelected(grade, grade[3]);
                break;
            case R.id.tv_excellent_1:
                setSelected(quality_1, quality_1[0]);
                break;
            case R.id.tv_good_1:
                setSelected(quality_1, quality_1[1]);
                break;
            // "commonly" maps to slot 3 and "preferably" to slot 2, following the array order
            // built in initArray.
            case R.id.tv_commonly_1:
                setSelected(quality_1, quality_1[3]);
                break;
            case R.id.tv_preferably_1:
                setSelected(quality_1, quality_1[2]);
                break;

            case R.id.tv_excellent_2:
                setSelected(quality_6, quality_6[0]);
                break;
            case R.id.tv_good_2:
                setSelected(quality_6, quality_6[1]);
                break;
            case R.id.tv_commonly_2:
                setSelected(quality_6, quality_6[3]);
                break;
            case R.id.tv_preferably_2:
                setSelected(quality_6, quality_6[2]);
                break;

            case R.id.tv_excellent_3:
                setSelected(quality_7, quality_7[0]);
                break;
            case R.id.tv_good_3:
                setSelected(quality_7, quality_7[1]);
                break;
            case R.id.tv_commonly_3:
                setSelected(quality_7, quality_7[3]);
                break;
            case R.id.tv_preferably_3:
                setSelected(quality_7, quality_7[2]);
                break;

            case R.id.tv_excellent_4:
                setSelected(quality_8, quality_8[0]);
                break;
            case R.id.tv_good_4:
                setSelected(quality_8, quality_8[1]);
                break;
            case R.id.tv_commonly_4:
                setSelected(quality_8, quality_8[3]);
                break;
            case R.id.tv_preferably_4:
                setSelected(quality_8, quality_8[2]);
                break;

            case R.id.tv_excellent_5:
                setSelected(quality_9, quality_9[0]);
                break;
            case R.id.tv_good_5:
                setSelected(quality_9, quality_9[1]);
                break;
            case R.id.tv_commonly_5:
                setSelected(quality_9, quality_9[3]);
                break;
            case R.id.tv_preferably_5:
                setSelected(quality_9, quality_9[2]);
                break;

            // Deletes the file at FileUtils.getFilePath(), clears audioFile and zeroes the timer
            // display, then shows the record button again so a new recording can be made.
            case R.id.iv_retry:
                FileUtils.deleteFile(FileUtils.getFilePath());
                audioFile = "";
                ivRetry.setVisibility(View.GONE);
                ivStartRecording.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.VISIBLE);
                currentMilliseconds = 0;
                tvCardRecordDuration.setText(DateUtil.getFormatHMS(0));
                break;
            // Uploads the current local recording; after a retry without a new recording,
            // audioFile is the empty string.
            case R.id.iv_send:
                mPresenter.uploadFile(this.audioFile, Message.obtain(this));
                break;
            case R.id.rl_voice:
                // In the reviewed state, the teacher's stored voice comment is played from
                // server() plus its path while the singer animation runs. In the unreviewed state,
                // playback of the fresh recording is left to the presenter.
                if (reportStatus == 0) {//已评阅
                    audio_status = 1;//展示语音报告时间
                    animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();
                    animationDrawable.start();
                    // The first tap calls start and later taps call resume; report_flag never goes
                    // back to 0 in this class.
                    if (report_flag == 0) {
                        mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + teacherEvaluateBean.getUserAudio());
                        mMediaPlayerUtils.start();
                        report_flag = 1;
                    } else {
                        mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + teacherEvaluateBean.getUserAudio());
                        mMediaPlayerUtils.resume();
                    }
                } else if (reportStatus == 1) {
                    mPresenter.playSound(this);
                }
                break;
            case R.id.submit_comment:
                // Grade is sent as its label text (null if none is chosen), stars and seekbars as
                // decimal strings, and each quality group as its 1-based position (null if none is
                // chosen). Also sent are the checked study plan label and the uploaded audio URL
                // from saveUrl.
                mPresenter.submitComment2(userReportId,//报告ID
                        getSelected(grade),//等级
                        editComment.getText().toString(),//评语
                        String.valueOf(rbQualityStart1.getProgress()),//强项
                        String.valueOf(rbQualityStart2.getProgress()),//强项
                        String.valueOf(rbQualityStart3.getProgress()),//强项
                        String.valueOf(rbQualityStart4.getProgress()),//强项
                        String.valueOf(rbQualityStart5.getProgress()),//强项
                        getSelectedPostion(quality_1),//合构
                        getSelectedPostion(quality_6),//造型
                        getSelectedPostion(quality_7),//色彩
                        getSelectedPostion(quality_8),//创意
                        getSelectedPostion(quality_9),//专业
                        String.valueOf(mSeekBars[0].getProgress()),//平日表现
                        String.valueOf(mSeekBars[1].getProgress()),//平日表现
                        String.valueOf(mSeekBars[2].getProgress()),//平日表现
                        String.valueOf(mSeekBars[3].getProgress()),//平日表现
                        String.valueOf(mSeekBars[4].getProgress()),//平日表现
                        getStudy(),//学习规划
                        this.netAudioFile, Message.obtain(this, true));
                break;
        }
    }

    /**
     * Returns the text of the first selected view, or null when none is selected.
     */
    private String getSelected(TextView[] mTextViews) {
        for (TextView mTextView : mTextViews) {
            if (mTextView.isSelected()) {
                return mTextView.getText().toString();
            }
        }
        return null;
    }

    /**
     * Returns the 1-based index of the first selected view as a string, or null when none is
     * selected; with quality_1, "preferably" gives "3".
     */
    private String getSelectedPostion(TextView[] mTextViews) {
        for (int i = 0; i < mTextViews.length; i++) {
            if (mTextViews[i].isSelected()) {
                return String.valueOf(i + 1);
            }
        }
        return null;
    }

    /**
     * 清空之前选中的，选中当前的
     */
    private void setSelected(TextView[] mTextViews, TextView hasSelect) {
        // Clears every view in the group before selecting the tapped one, which keeps the group
        // single-choice.
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i].setSelected(false);
        }
        hasSelect.setSelected(true);
    }

    //处理EditText冲突事件
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the comment box can scroll, its parent is told not to intercept touches so the
        // text scrolls instead of the page, and interception is allowed again on ACTION_UP.
        // Returning false lets the EditText handle the event normally.
        if (view.getId() == R.id.edit_comment) {
            if (canVerticalScroll(editComment)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Compares the text layout height with the visible height inside the compound padding. With a
     * layout of 500 and a visible 300 the difference is 200, so it returns true for scrollY 0.
     * With a layout of 200 and a visible 300 the difference is -100, and scrollY 0 gives false.
     * getLayout must be non-null, so this is only meaningful once the EditText has been laid out.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // A zero difference means the content exactly fills the box, so there is nothing to
        // scroll.
        if (scrollDifference == 0) return false;
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void setData(List<StudyPlanBean> list) {
        // Builds the editable study plan grid, three columns, and stores the adapter in the field
        // that getStudy reads.
        mStudyAdpter = new StudyAdpter();
        // A tap unchecks every item, checks the tapped one and redraws the whole list, so exactly
        // one plan is checked after any tap.
        mStudyAdpter.setOnItemClickListener((adapter, view, position) -> {
            for (StudyPlanBean mStudyPlanBean : mStudyAdpter.getData()) {
                mStudyPlanBean.setCheck(false);
            }
            mStudyAdpter.getData().get(position).setCheck(true);
            mStudyAdpter.notifyDataSetChanged();
        });
        rvPlanning.setLayoutManager(new GridLayoutManager(this, 3));
        rvPlanning.setAdapter(mStudyAdpter);
        mStudyAdpter.setNewInstance(list);
    }

    /**
     * Returns the label of the checked plan; if several are checked the last one wins, and if none
     * is checked it falls back to the item at position 0. Without an adapter, for example before
     * setData has run, it returns an empty string.
     */
    private String getStudy() {
        int position = 0;
        if (mStudyAdpter != null) {
            for (int i = 0; i < mStudyAdpter.getData().size(); i++) {
                if (mStudyAdpter.getData().get(i).isCheck()) {
                    position = i;
                }
            }
            return mStudyAdpter.getData().get(position).getCourseLabel();
        } else {
            return "";
        }
    }

}
