/*
 * Wraps one MediaPlayer for a path or URL set beforehand, recreating the player on each start and
 * forwarding its events to an optional listener. A main-looper Handler reposts a progress Runnable
 * each second while the player is prepared; pause, completion and destory remove it. setFilePlay
 * or setNetPath must be called before start or resume.
 */
package com.pelleza.huabanapp.utils.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Locale;

/**
 * 播放本地录音或网络音频，播放中每秒回调进度
 */
public class MediaPlayerUtils {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private MediaPlayInfoListener mListener;
    private String mPath;
    /**
     * True only between onPrepared and the next destory; getDuration, pause and resume check it
     * before touching the player.
     */
    private boolean mPrepared;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once the player is gone or unprepared, so a stale post
            // ends quietly.
            if (mMediaPlayer != null && mPrepared) {
                if (mListener != null) {
                    mListener.onSeekBarProgress(mMediaPlayer.getCurrentPosition());
                }
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public void setFilePlay(File file) {
        mPath = file.getAbsolutePath();
    }

    public void setNetPath(String url) {
        mPath = url;
    }

    public void setMediaPlayInfoListener(MediaPlayInfoListener listener) {
        mListener = listener;
    }

    /**
     * 从头播放
     */
    public void start() {
        // Releasing the earlier player first keeps only one native player alive.
        destory();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
            // Progress ticks begin only once the player is prepared and playing.
            mHandler.post(mProgress);
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgress);
            if (mListener != null) {
                mListener.onCompletion(mp);
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mListener != null) {
                mListener.onBufferingUpdate(mp, percent);
            }
        });
        mMediaPlayer.setOnSeekCompleteListener(mp -> {
            if (mListener != null) {
                mListener.onSeekComplete(mp);
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mListener != null) {
                mListener.onError(mp, what, extra);
            }
            destory();
            // Returning true marks the error as handled, so the completion callback is not also
            // fired.
            return true;
        });
        try {
            // An invalid path makes setDataSource throw, which lands in the catch below and is
            // reported as MEDIA_ERROR_UNKNOWN.
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            destory();
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mHandler.removeCallbacks(mProgress);
        }
    }

    /**
     * 继续播放，没有在播的音频时从头播放
     */
    public void resume() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
            // Removing before posting keeps a single progress loop even when resume is called
            // while already playing.
            mHandler.removeCallbacks(mProgress);
            mHandler.post(mProgress);
        } else {
            // If preparation is still pending, this discards that player and starts over.
            start();
        }
    }

    public void destory() {
        mHandler.removeCallbacks(mProgress);
        mPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 音频总时长（毫秒），未准备好时为0
     */
    public int getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    /**
     * 毫秒转 分:秒（超过一小时为 时:分:秒）
     */
    public static String stringForTime(int ms) {
        // Example: 3725000 ms is 3725 s, giving 1 h, 2 min, 5 s and "1:02:05"; 65000 ms gives
        // "01:05". Sub-second remainders are truncated.
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
