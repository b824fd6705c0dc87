/*
 * Records which steps of each course video were finished, keeping one preference string per video
 * id that joins step names with a separator. Each step is appended once, in the order it is first
 * reported.
 */
package com.pelleza.huabanapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelleza.huabanapp.app.config.Constants;
import com.pelleza.huabanapp.model.entity.VideoEntity;

import java.util.Arrays;

import me.jessyan.art.utils.DataHelper;

/**
 * 课程各环节的完成记录，环节以“卍”拼接保存在sp中
 */
public class VideoHelper {
    private static final String SEPARATOR = "卍";

    public static VideoEntity getVideoEntity(Context context, String videoId) {
        String postion = DataHelper.getStringSF(context, Constants.VIDEO + videoId);
        // A non-numeric videoId makes Long.parseLong throw once a record exists for it.
        return TextUtils.isEmpty(postion) ? null : new VideoEntity(Long.parseLong(videoId), postion);
    }

    public static void updateVideoEntity(Context context, long videoId, String step) {
        updateVideoEntity(context, String.valueOf(videoId), step);
    }

    public static void updateVideoEntity(Context context, String videoId, String step) {
        VideoEntity videoEntity = getVideoEntity(context, videoId);
        String postion = step;
        if (videoEntity != null) {
            postion = videoEntity.getPostion();
            // Already-recorded steps are skipped: with "a卍b" saved, step b returns here, while
            // step c saves "a卍b卍c".
            if (Arrays.asList(postion.split(SEPARATOR)).contains(step)) {
                return;
            }
            postion = postion + SEPARATOR + step;
        }
        DataHelper.setStringSF(context, Constants.VIDEO + videoId, postion);
    }
}
