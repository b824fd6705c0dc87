/*
 * View contract for a painting story screen: it receives a list of XiangkuangBean items and
 * recording callbacks for start, chunks of short samples with a length, stop and the saved file
 * path, and it supplies a LinearLayout.
 */
package com.pelleza.huabanapp.course.contract;

import android.widget.LinearLayout;

import com.pelleza.huabanapp.model.entity.XiangkuangBean;

import java.util.List;

import me.jessyan.art.mvp.IView;

public interface PaintingStoryContract {
    interface View extends IView {


        void getImagList(List<XiangkuangBean> lsit);

        void onStartRecording();

        void onRecordData(short[] data, int length);

        void onStopRecording();

        void onFileSaveSuccess(String mTempVoiceFile);

        LinearLayout getAnim();
    }
}
