package com.pelleza.huabanapp.course.contract;

import android.widget.LinearLayout;

import com.pelleza.huabanapp.model.entity.XiangkuangBean;

import java.util.List;

import me.jessyan.art.mvp.f_2;

public interface PaintingStoryContract {
    interface View extends f_2 {


        void getImagList(List<XiangkuangBean> lsit);

        void onStartRecording();

        void onRecordData(short[] mVoiceData, int mVoiceDataOffset);

        void onStopRecording();

        void onFileSaveSuccess(String mTempVoiceFile);

        LinearLayout getAnim();
    }
}
