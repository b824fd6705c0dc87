package com.pelleza.huabanapp.course.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.i0;

import butterknife.BindView;
import butterknife.OnClick;

import c.j.a.d_2;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.pelleza.huabanapp.R;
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

import e.a.b0;

import h.a.a.c.c_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.Message;
import me.jessyan.autosize.internal.CustomAdapt;

public class PaintingStoryActivity extends c_2<PaintingStoryPresenter> implements PaintingStoryContract.View, CustomAdapt {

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

    private String videoId;
    private String workFile;
    private String audioFile;
    e.a.u0.c_2 subscribe;
    XiangkuangAdapter xiangkuangAdapter;
    private long currentMilliseconds = 0;

    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        videoId = getIntent().getStringExtra("videoId");
        ivStartRecording.setOnLongClickListener(v -> {
            mPresenter.requestPermissions(this);
            return true;
        });
        ivStartRecording.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mPresenter.stopRecord();
            }
            return false;
        });
        tvRoll.setText(getString(R.string.text_roll));
        UserInfoBean userInfoBean = GsonUtil.getUserInfo(this);
        tvName.setText(userInfoBean.getUserNickName());
        imageUserInfoLoader(ivHead, "http://api.paintapp.example" + userInfoBean.getUserImage());
    }

    private void countDownTimer() {
        subscribe = b0
                .interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(time -> {
                    currentMilliseconds = currentMilliseconds + 1 * 1000;
                    String formatHMS = DateUtil.getFormatHMS(currentMilliseconds);
                    tvCardRecordDuration.setText(formatHMS);
                });

    }

    private void imageLoader(ImageView view, String url) {
        h.a.a.g.a_2.x(view.getContext()).f().c(view.getContext(), c.k.a.a.c_2.e().F(url).v(view).q());
    }

    // Same as imageLoader, with the extra option enabled for the user's avatar
    private void imageUserInfoLoader(ImageView view, String url) {
        h.a.a.g.a_2.x(view.getContext()).f().c(view.getContext(), c.k.a.a.c_2.e().F(url).y(true).v(view).q());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @i0 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                case 909:
                    ivWorksCover.setVisibility(View.VISIBLE);
                    rlUpload.setVisibility(View.GONE);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        l.a.b_2.q(TAG).j("是否压缩:" + media.isCompressed());
                        l.a.b_2.q(TAG).j("压缩:" + media.getCompressPath());
                        l.a.b_2.q(TAG).j("原图:" + media.getPath());
                        l.a.b_2.q(TAG).j("是否裁剪:" + media.isCut());
                        l.a.b_2.q(TAG).j("裁剪:" + media.getCutPath());
                        l.a.b_2.q(TAG).j("是否开启原图:" + media.isOriginal());
                        l.a.b_2.q(TAG).j("原图路径:" + media.getOriginalPath());
                        l.a.b_2.q(TAG).j("Android Q 特有Path:" + media.getAndroidQToPath());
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

    @Override
    public void onRecordData(short[] data, int length) {//监听录音
        for (int i = 0; i < length; i += 60) {
            waveView.addData(data[i]);
        }
    }

    @Override
    public void onStartRecording() {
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
        if (!subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }


    @OnClick({R.id.iv_works_cover, R.id.rl_upload, R.id.iv_retry, R.id.iv_send, R.id.rl_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_works_cover:
            case R.id.rl_upload:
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
            case R.id.iv_retry:
                FileUtils.deleteFile(FileUtils.getFilePath());
                ivRetry.setVisibility(View.GONE);
                ivStartRecording.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.VISIBLE);
                currentMilliseconds = 0;
                String formatHMS = DateUtil.getFormatHMS(currentMilliseconds);
                tvCardRecordDuration.setText(formatHMS);
                break;
            case R.id.iv_send:
                mPresenter.uploadFile(workFile, audioFile, videoId, Message.o(this));
                break;
            case R.id.rl_voice:
                mPresenter.playSound(this);
                break;
        }
    }


    @i0
    @Override
    public PaintingStoryPresenter obtainPresenter() {
        return new PaintingStoryPresenter(h.a.a.g.a_2.x(this), new d_2(this));
    }

    @Override
    public int initView(@i0 Bundle savedInstanceState) {
        return R.layout.activity_paniting_story;
    }


    @Override
    public void getImagList(List<XiangkuangBean> list) {

    }

    @Override
    public LinearLayout getAnim() {
        return ieaLlSinger;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
