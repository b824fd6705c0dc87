/*
 * Shows one student report for the teacher to review: student details, the work's audio, and
 * either the saved review or a form to write text or record a voice comment. Which of the two
 * appears depends on reportStatus: 0 for the saved review, 1 for the form. The Comment1View
 * callbacks onStartRecording, onRecordData, onStopRecording, onFileSaveSuccess and saveUrl update
 * the screen as recording proceeds. A recording must be saved and then sent with iv_send, and only
 * the URL from saveUrl goes out with the submitted comment. One MediaPlayerUtils plays both the
 * work audio and the saved review audio, and audio_status chooses which label shows progress.
 */
package com.pelleza.huabanapp.teacher.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.teacher.contract.TeacherContract;
import com.pelleza.huabanapp.teacher.presenter.Teacher1Presener;
import com.pelleza.huabanapp.utils.DateUtil;
import com.pelleza.huabanapp.utils.FileUtils;
import com.pelleza.huabanapp.utils.media.MediaPlayInfoListener;
import com.pelleza.huabanapp.utils.media.MediaPlayerUtils;
import com.pelleza.huabanapp.widget.WaveView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import me.jessyan.art.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.Message;

public class TeacherComment1Activity extends BaseActivity<Teacher1Presener> implements TeacherContract.Comment1View, View.OnTouchListener {
    /**
     * URL received in saveUrl after an upload. It stays null until then and is what submitComment1
     * sends as the audio.
     */
    private String netAudioFile;
    /**
     * Local path set in onFileSaveSuccess and sent by iv_send; iv_retry resets it to empty.
     */
    private String audioFile = "";
    private String userReportId, userName, userPhone, userPhotoUrl, userWorkUrl, videoTitle, audioUrl;
    /**
     * Elapsed recording time shown in tvCardRecordDuration, raised by 1000 on each timer tick.
     */
    private long currentMilliseconds = 0;
    /**
     * Timer subscription from countDownTimer, disposed when recording stops and in onDestroy.
     */
    io.reactivex.disposables.Disposable subscribe;
    me.jessyan.art.http.imageloader.ImageLoader mImageLoader;
    private TeacherEvaluateBean teacherEvaluateBean;
    private AnimationDrawable animationDrawable;
    private MediaPlayerUtils mMediaPlayerUtils;
    /**
     * Work audio state: 0 means not started or finished, 1 playing, 2 paused. Each iv_audio tap
     * moves it along.
     */
    private int flag = 0;
    /**
     * report_flag is 0 until the saved review audio has been started once; after that a tap
     * resumes instead of starting.
     */
    private int reportStatus, report_flag = 0;
    /**
     * Which audio the shared player is on: 0 the work audio, 1 the saved review audio. The player
     * listener uses it to pick the label for progress and errors.
     */
    private int audio_status = 0;
    //作品的布局
    @BindView(R.id.rl_audio)
    RelativeLayout rlAudio;
    //评语语音的布局
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    /**
     * 音频
     */
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle; //课程名称
    @BindView(R.id.tv_works_duration)
    TextView tvWorksDuration; //课程音频时长

    /**
     * 点评音频
     */
    @BindView(R.id.tv_card_record_duration)
    TextView tvCardRecordDuration;  //点评音频的时长
    @BindView(R.id.iv_retry)
    ImageView ivRetry;              //音频重新录制
    @BindView(R.id.iv_start_recording)
    ImageView ivStartRecording;//开始录音
    @BindView(R.id.iv_send)
    ImageView ivSend;   //发送音频
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * 1.学生基本信息部分
     */
    @BindView(R.id.tv_student_name)
    TextView tvStudentName; //学生/学员名字
    @BindView(R.id.tv_student_phone)
    TextView tvStudentPhone; //学生/学员手机号
    @BindView(R.id.iv_student_img)
    ImageView ivStudentImg; //学生/学员头像
    @BindView(R.id.iv_course_cover)
    ImageView ivCourseCover; //课程封面
    @BindView(R.id.edit_comment1)
    EditText editComment1;
    @BindView(R.id.submit_comment)
    TextView submitComment;
    @BindView(R.id.iv_audio)
    ImageView iv_audio;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    //音频动画
    @BindView(R.id.wave_view)
    WaveView waveView;

    @BindView(R.id.iea_ll_singer)
    LinearLayout ieaLlSinger;

    @Override
    protected void onDestroy() {
        method("mServedView");
        method("mNextServedView");
        // Releases the player and stops any running timer before the base teardown, so their
        // callbacks stop updating views that are going away.
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.destory();
        }
        if (subscribe != null) {
            subscribe.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_teacher_comment1;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        me.jessyan.art.di.component.AppComponent component = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        setTitle(getString(R.string.teacher_comment1));
        mImageLoader = component.imageLoader();
        editComment1.setOnTouchListener(this);
        //长按录音
        ivStartRecording.setOnLongClickListener(v -> {
            mPresenter.requestPermissions(TeacherComment1Activity.this);
            return true;
        });
        ivStartRecording.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mPresenter.stopRecord();
            }
            return false;
        });
        userReportId = getIntent().getStringExtra("userReportId");
        userName = getIntent().getStringExtra("userName");
        userPhone = getIntent().getStringExtra("userPhone");
        userPhotoUrl = getIntent().getStringExtra("userPhotoUrl");
        userWorkUrl = getIntent().getStringExtra("userWorkUrl");
        videoTitle = getIntent().getStringExtra("videoTitle");
        audioUrl = getIntent().getStringExtra("audioUrl");
        // A missing extra defaults to 0, which shows the report as already reviewed. Any value
        // other than 0 or 1 shows neither branch's extra setup.
        reportStatus = getIntent().getIntExtra("reportStatus", 0);

        teacherEvaluateBean = (TeacherEvaluateBean) getIntent().getSerializableExtra("teacherEvaluateBean");


        if (reportStatus == 0) { //已点评(显示已点评的信息,不需要键盘功能,除了录音)
            setReviewsDate(teacherEvaluateBean);
        } else if (reportStatus == 1) { //未点评（需要提交评价,需要键盘或者录音功能）
            setNotReviewsDate(teacherEvaluateBean);
        }


    }

    private void setNotReviewsDate(TeacherEvaluateBean teacherEvaluateBean) {
        setCommonDate(teacherEvaluateBean);
    }

    private void setReviewsDate(TeacherEvaluateBean teacherEvaluateBean) {
        setCommonDate(teacherEvaluateBean);
        // A reviewed report is read-only: the buttons and submit are hidden and the text field is
        // disabled. rl_voice is shown only when the review has an audio file.
        llBtn.setVisibility(View.GONE);
        editComment1.setText(teacherEvaluateBean.getReportReviews());
        editComment1.setEnabled(false);
        submitComment.setVisibility(View.GONE);
        //点评内容为音频
        if (!TextUtils.isEmpty(teacherEvaluateBean.getUserAudio())) {
            tvTip.setVisibility(View.GONE);
            waveView.setVisibility(View.GONE);

            rlVoice.setVisibility(View.VISIBLE);

        } else {
            //评论为文字
            tvTip.setText(getResources().getString(R.string.teacher_report));
        }
    }

    private void setCommonDate(TeacherEvaluateBean teacherEvaluateBean) {
        tvStudentName.setText(userName);
        tvStudentPhone.setText(userPhone);
        tvCourseTitle.setText(videoTitle);
        // Image and audio paths from the intent are relative and are prefixed with the server
        // address.
        mImageLoader.loadImage(this, me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(GlobalConfiguration.server() + userPhotoUrl).isCenterCrop(true).isCircle(true).imageView(ivStudentImg).build());
        mImageLoader.loadImage(this, me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(GlobalConfiguration.server() + userWorkUrl).isCenterCrop(true).imageView(ivCourseCover).build());
        //音频地址
        if (!TextUtils.isEmpty(audioUrl)) {
            iv_audio.setVisibility(View.VISIBLE);
            tvWorksDuration.setVisibility(View.VISIBLE);
        }

        // The player is created here for both statuses and starts pointed at the work audio;
        // rl_voice repoints it when the review audio is played.
        mMediaPlayerUtils = new MediaPlayerUtils();
        mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + audioUrl);
        mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {

            @Override
            public void onSeekBarProgress(int position) {
                // Progress goes to whichever audio's label audio_status selects, formatted as
                // position / duration.
                if (audio_status == 0) {
                    tvWorksDuration.setText(MediaPlayerUtils.stringForTime(position) + " / " + MediaPlayerUtils.stringForTime(mMediaPlayerUtils.getDuration()));
                } else if (audio_status == 1) {
                    tvCardRecordDuration.setText(MediaPlayerUtils.stringForTime(position) + " / " + MediaPlayerUtils.stringForTime(mMediaPlayerUtils.getDuration()));
                }
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {

            }

            @Override
            public void onError(MediaPlayer mp, int type, int value) {
                //内容加载异常
                if (audio_status == 0) {
                    tvWorksDuration.setText("00:00 / 00:00");
                } else if (audio_status == 1) {
                    tvCardRecordDuration.setText("00:00 / 00:00");
                }


            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resetting flag to 0 makes the next iv_audio tap call start rather than resume.
                // For the review audio only the animation is reset to its first frame, and
                // report_flag stays 1.
                if (audio_status == 0) {
                    iv_audio.setImageResource(R.drawable.audio_pause);
                    flag = 0;
                } else if (audio_status == 1) {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();


                }

            }
        });
    }

    @OnTextChanged(value = R.id.edit_comment1, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Here the submit state follows only whether the text is empty.
        if (!TextUtils.isEmpty(s)) {
            setSubmitBtn(true);
        } else {
            setSubmitBtn(false);
        }
    }


    /**
     * 设置提交按钮是否可用
     */
    private void setSubmitBtn(boolean enabled) {
        submitComment.setEnabled(enabled);
        // Sets the selected state along with enabled, so any selected-state styling follows it.
        submitComment.setSelected(enabled);
    }

    @Override
    public void onStartRecording() {
        // The count is reset before a new timer starts, so each recording is timed from zero.
        currentMilliseconds = 0;
        countDownTimer();
        tvTip.setVisibility(View.GONE);

        rlVoice.setVisibility(View.GONE);
        waveView.setVisibility(View.VISIBLE);
        ivStartRecording.setImageResource(R.drawable.icon_voice_pause);
    }

    @Override
    public void onStopRecording() {
        tvTip.setVisibility(View.GONE);
        waveView.setVisibility(View.GONE);

        rlVoice.setVisibility(View.VISIBLE);
        ivRetry.setVisibility(View.VISIBLE);
        ivStartRecording.setVisibility(View.GONE);
        ivSend.setVisibility(View.VISIBLE);
        ivStartRecording.setVisibility(View.GONE);
        ivStartRecording.setImageResource(R.drawable.icon_voice_default);

        // Relies on onStartRecording having run first, since that is where subscribe is assigned.
        if (!subscribe.isDisposed()) {
            subscribe.dispose();
        }

    }

    @Override
    public void onRecordData(short[] data, int size) {
        // Only every 60th sample feeds the wave view. Example: size 600 adds samples 0, 60, …,
        // 540, which is ten points.
        for (int j = 0; j < size; j += 60) {
            waveView.addData(data[j]);
        }

    }

    /**
     * 此处是录音时的定时器
     */
    private void countDownTimer() {
        // The first tick fires at once, so the label shows one second as soon as recording starts.
        // Example: after two full seconds, ticks at 0, 1 and 2 seconds have shown 3000 ms.
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        /*
                         * converting milliseconds to hours, minute and seconds
                         *
                         * */
                        currentMilliseconds = currentMilliseconds + 1000;
                        tvCardRecordDuration.setText(DateUtil.getFormatHMS(currentMilliseconds));
                    }
                });
    }

    /**
     * Compares the laid-out text height with the visible height inside the compound padding.
     * Example: content 500 and visible 300 give a difference of 200, and with scrollY 0 the test 0
     * < 199 gives true. Content 200 and visible 300 give -100, and with scrollY 0 the result is
     * false.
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

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edit_comment1:
                // While the comment box can scroll, the parent is told not to intercept, so a drag
                // scrolls the text; the block is lifted on ACTION_UP. Returning false lets the
                // EditText still handle the touch itself.
                if (canVerticalScroll(editComment1)) {
                    //垂直滚动
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onFileSaveSuccess(String filePath) {
        audioFile = filePath;
        // A saved local file alone does not enable submit. There must be text, or the file must
        // already have been sent and its URL received through saveUrl.
        setSubmitBtn(!TextUtils.isEmpty(editComment1.getText()) || !TextUtils.isEmpty(netAudioFile));//录音上传后(saveUrl)才能随点评提交
    }

    @SingleClick
    @OnClick(R.id.submit_comment)
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.submit_comment://提交点评口语
                // netAudioFile is null here when nothing has been uploaded.
                mPresenter.submitComment1(userReportId, editComment1.getText().toString(), netAudioFile, Message.obtain(TeacherComment1Activity.this, true));
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.iv_audio, R.id.rl_voice, R.id.iv_send, R.id.iv_retry})
    public void rl_voice(View view) {
        switch (view.getId()) {
            case R.id.iv_audio:
                /*直接获取作品的音频地址*/
                //音频地址
                audio_status = 0;
                mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + audioUrl);
                // Works as a three-way toggle: the first tap starts, then taps alternate between
                // pause and resume. rl_voice can point the shared player at the review audio, so
                // the work path is set again on every tap.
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
            case R.id.rl_voice:
                //语音
                if (reportStatus == 0) {
                    audio_status = 1;
                    // The animation is ieaLlSinger's background, which must be an
                    // AnimationDrawable or the cast throws.
                    animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();

                    animationDrawable.start();

                    // The first tap starts the review audio; later taps call resume on it.
                    if (report_flag == 0) {
                        mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + teacherEvaluateBean.getUserAudio());
                        mMediaPlayerUtils.start();
                        report_flag = 1;
                    } else {
                        mMediaPlayerUtils.setNetPath(GlobalConfiguration.server() + teacherEvaluateBean.getUserAudio());
                        mMediaPlayerUtils.resume();
                    }
                } else if (reportStatus == 1) {
                    // For an unreviewed report the tap goes to the presenter's playSound instead
                    // of the shared player.
                    mPresenter.playSound(this);
                }
                break;
            case R.id.iv_retry:
                // Deletes the recording file and resets the buttons and the duration label, so a
                // new recording can be made.
                FileUtils.deleteFile(FileUtils.getFilePath());
                audioFile = "";
                ivRetry.setVisibility(View.GONE);
                ivStartRecording.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.VISIBLE);
                currentMilliseconds = 0;
                tvCardRecordDuration.setText(DateUtil.getFormatHMS(currentMilliseconds));


                break;
            case R.id.iv_send: //上传音频文件

                // Uploads the saved local file; the resulting URL arrives through saveUrl.
                mPresenter.uploadFile(audioFile, Message.obtain(TeacherComment1Activity.this));
                break;

        }
    }

    @Override
    public void saveUrl(String url) {
        netAudioFile = url;
        // An uploaded URL alone enables submit, even with no text.
        setSubmitBtn(true);
    }

    @Override
    public LinearLayout getAnim() {
        // Returns the layout whose background animation rl_voice drives during review playback.
        return ieaLlSinger;
    }

    @Override
    @Nullable
    public Teacher1Presener obtainPresenter() {
        // RxPermissions is bound to this activity for the permission request made on long press.
        return new Teacher1Presener(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this), new RxPermissions(this));
    }
}
