/*
 * Screen where the user picks one picture for a work, records a voice note and sends both through
 * the presenter. initData ties press-and-hold recording to the presenter. The presenter reports
 * back through onStartRecording, onRecordData, onFileSaveSuccess and onStopRecording, which drive
 * the waveform, the one-second duration timer and the visibility of the record, retry, send and
 * play controls. onActivityResult stores the picked image path in workFile and onFileSaveSuccess
 * stores the recording path in audioFile. The send click passes both, with videoId, to the
 * presenter's upload. onDestroy stops the timer and the recording so that neither outlives the
 * screen.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.course.contract.PaintingStoryContract;
import com.pelleza.huabanapp.course.presener.PaintingStoryPresenter;
import com.pelleza.huabanapp.course.ui.adpter.XiangkuangAdapter;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.entity.XiangkuangBean;
import com.pelleza.huabanapp.utils.DateUtil;
import com.pelleza.huabanapp.utils.FileUtils;
import com.pelleza.huabanapp.utils.GlideEngine;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.widget.WaveView;

import io.reactivex.Observable;

import me.jessyan.art.base.BaseActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.Message;
import me.jessyan.autosize.internal.CustomAdapt;

public class PaintingStoryActivity extends BaseActivity<PaintingStoryPresenter> implements PaintingStoryContract.View, CustomAdapt {

    @BindView(R.id.iv_works_cover)
    ImageView ivWorksCover;
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.iea_ll_singer)
    LinearLayout ieaLlSinger;
    @BindView(R.id.iv_retry)
    ImageView ivRetry;
    @BindView(R.id.iv_start_recording)
    ImageView ivStartRecording;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_roll)
    TextView tvRoll;
    @BindView(R.id.tv_card_record_duration)
    TextView tvCardRecordDuration;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Id read from the launching intent; this class only forwards it with the upload.
     */
    private String videoId;
    /**
     * Path of the chosen cover image; it stays null until a pick succeeds.
     */
    private String workFile;
    /**
     * Path of the saved recording; onFileSaveSuccess sets it and retry clears it.
     */
    private String audioFile;
    /**
     * Handle of the running duration timer; it is replaced each time recording starts.
     */
    io.reactivex.disposables.Disposable subscribe;
    XiangkuangAdapter xiangkuangAdapter;
    /**
     * Elapsed recording time in milliseconds, as last shown in the duration label.
     */
    private long currentMilliseconds = 0;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        videoId = getIntent().getStringExtra("videoId");
        // Holding the button starts recording through the presenter's permission request rather
        // than directly. Returning true consumes the long press, so no click follows it.
        ivStartRecording.setOnLongClickListener(v -> {
            mPresenter.requestPermissions(this);
            return true;
        });
        // Lifting the finger ends the recording. Returning false lets the view's own touch
        // handling continue, and the long-press detection above depends on that handling.
        ivStartRecording.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mPresenter.stopRecord();
            }
            return false;
        });
        tvRoll.setText(getString(R.string.text_roll));
        // Needs a stored user profile. The avatar URL is the server base followed by the relative
        // image path.
        UserInfoBean userInfoBean = GsonUtil.getUserInfo(this);
        tvName.setText(userInfoBean.getUserNickName());
        imageUserInfoLoader(ivHead, GlobalConfiguration.server() + userInfoBean.getUserImage());
    }

    /**
     * Emits 0, 1, 2 and so on once per second, starting at once, and moves to the main thread
     * before touching the label. Tick n becomes n*1000 ms; for example, tick 65 passes 65000 ms to
     * the formatter.
     */
    private void countDownTimer() {
        if (subscribe != null) subscribe.dispose();//再次开始录音时停掉上一次的计时
        subscribe = Observable
                .interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    currentMilliseconds = time * 1000;//第 time 秒，首次（0 秒）即显示 00:00:00
                    String formatHMS = DateUtil.getFormatHMS(currentMilliseconds);
                    tvCardRecordDuration.setText(formatHMS);
                });

    }

    /**
     * Loads url into view through the app component's image loader with default options.
     */
    private void imageLoader(ImageView view, String url) {
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(view.getContext()).imageLoader().loadImage(view.getContext(), me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(url).imageView(view).build());
    }

    // Same as imageLoader, with the extra option enabled for the user's avatar
    private void imageUserInfoLoader(ImageView view, String url) {
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(view.getContext()).imageLoader().loadImage(view.getContext(), me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(url).isCircle(true).imageView(view).build());
    }

    /**
     * Codes 188 and 909 are handled the same way; 188 is the request code of the gallery opened in
     * onViewClicked. Any other request code, or a result that is not OK, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                case 909:
                    // Replaces the upload placeholder with the cover preview before reading the
                    // picked media.
                    ivWorksCover.setVisibility(View.VISIBLE);
                    rlUpload.setVisibility(View.GONE);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        timber.log.Timber.tag(TAG).i("是否压缩:" + media.isCompressed());
                        timber.log.Timber.tag(TAG).i("压缩:" + media.getCompressPath());
                        timber.log.Timber.tag(TAG).i("原图:" + media.getPath());
                        timber.log.Timber.tag(TAG).i("是否裁剪:" + media.isCut());
                        timber.log.Timber.tag(TAG).i("裁剪:" + media.getCutPath());
                        timber.log.Timber.tag(TAG).i("是否开启原图:" + media.isOriginal());
                        timber.log.Timber.tag(TAG).i("原图路径:" + media.getOriginalPath());
                        timber.log.Timber.tag(TAG).i("Android Q 特有Path:" + media.getAndroidQToPath());
                        // On Android Q and later the library's Q-specific path is used, otherwise
                        // the compressed path. The same choice goes into workFile, so the preview
                        // and the upload use one file. If the list held several items, the last
                        // item's path would stay in workFile.
                        imageLoader(ivWorksCover, SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getCompressPath());
                        workFile = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getCompressPath();
                    }
                    break;
            }
        }
    }

    @Override
    public void onFileSaveSuccess(String wavFile) {//录音成功回调
        audioFile = wavFile;
    }

    /**
     * Feeds every 60th sample to the waveform to thin the data. For length 200 that is indices 0,
     * 60, 120 and 180, which gives four points. Indices only go up to length, so length must not
     * exceed data.length.
     */
    @Override
    public void onRecordData(short[] data, int length) {//监听录音
        for (int i = 0; i < length; i += 60) {
            waveView.addData(data[i]);
        }
    }

    /**
     * Resets the elapsed time and restarts the timer, then hides the tip and the playback row and
     * shows the waveform with the pause icon.
     */
    @Override
    public void onStartRecording() {
        currentMilliseconds = 0;
        countDownTimer();
        tvTip.setVisibility(View.GONE);
        rlVoice.setVisibility(View.GONE);
        waveView.setVisibility(View.VISIBLE);
        ivStartRecording.setImageResource(R.drawable.icon_voice_pause);
    }

    /**
     * Switches to the review state: waveform hidden; playback row, retry and send shown; record
     * button hidden with its icon reset. The timer is stopped so the label keeps the final
     * duration.
     */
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
        if (!subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }


    /**
     * One handler for the five bound clicks, chosen by view id.
     */
    @OnClick({R.id.iv_works_cover, R.id.rl_upload, R.id.iv_retry, R.id.iv_send, R.id.rl_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_works_cover:
            case R.id.rl_upload:
                // Opens the gallery for a single image with free-form cropping and compression.
                // The result returns to onActivityResult with request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .withAspectRatio(0, 0)
                        .enableCrop(true)
                        .freeStyleCropEnabled(true)
                        .compress(true)
                        .maxSelectNum(1)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(188);
                break;
            // Deletes the file at FileUtils' recording path, forgets audioFile, shows the record
            // button again and resets the duration label to zero time.
            case R.id.iv_retry:
                FileUtils.deleteFile(FileUtils.getFilePath());
                audioFile = null;
                ivRetry.setVisibility(View.GONE);
                ivStartRecording.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.VISIBLE);
                currentMilliseconds = 0;
                String formatHMS = DateUtil.getFormatHMS(currentMilliseconds);
                tvCardRecordDuration.setText(formatHMS);
                break;
            case R.id.iv_send:
                // workFile or audioFile is still null if no image was picked or no recording was
                // saved, and is passed as it is.
                mPresenter.uploadFile(workFile, audioFile, videoId, Message.obtain(this));
                break;
            // Playback of the recording is left to the presenter.
            case R.id.rl_voice:
                mPresenter.playSound(this);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (subscribe != null) subscribe.dispose();//录音中关闭页面：停掉计时和录音
        // Runs before super.onDestroy, so the recording stops ahead of the base class teardown.
        mPresenter.stopRecord();
        super.onDestroy();
    }

    @Nullable
    @Override
    public PaintingStoryPresenter obtainPresenter() {
        // The presenter receives the app component and an RxPermissions instance bound to this
        // activity.
        return new PaintingStoryPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this), new RxPermissions(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_paniting_story;
    }


    /**
     * Contract callback that has no effect on this screen.
     */
    @Override
    public void getImagList(List<XiangkuangBean> list) {

    }

    @Override
    public LinearLayout getAnim() {
        return ieaLlSinger;
    }

    /**
     * AutoSize scales this screen by height, treating it as 667 dp tall.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
