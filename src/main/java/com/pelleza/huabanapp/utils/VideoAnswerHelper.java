/*
 * Keeps one running answer tally for in-video games as JSON in shared preferences, with methods to
 * read it, add to it and reset it.
 */
package com.pelleza.huabanapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelleza.huabanapp.app.config.Constants;
import com.pelleza.huabanapp.course.ui.bean.VideoAnswer;

import me.jessyan.art.utils.DataHelper;

/**
 * 视频中游戏的答题记录：answer 累计答对数，hits 累计点击数
 */
public class VideoAnswerHelper {

    public static VideoAnswer getVideoAnswer(Context context) {
        String json = DataHelper.getStringSF(context, Constants.saveGame);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, VideoAnswer.class);
    }

    /**
     * @param answer 1-答对 0-未答对
     */
    public static void updataAnswer(Context context, int answer) {
        VideoAnswer videoAnswer = getVideoAnswer(context);
        if (videoAnswer == null) {
            // Starts from zero when no record exists: a first call with answer 1 saves answer 1,
            // hits 1; a following call with 0 saves answer 1, hits 2.
            videoAnswer = new VideoAnswer(0, 0);
        }
        videoAnswer.setAnswer(videoAnswer.getAnswer() + answer);
        videoAnswer.setHits(videoAnswer.getHits() + 1);
        DataHelper.setStringSF(context, Constants.saveGame, new Gson().toJson(videoAnswer));
    }

    public static void clear(Context context) {
        DataHelper.setStringSF(context, Constants.saveGame, null);
    }
}
