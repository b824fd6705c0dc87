/*
 * Plays one sound at a time from a URL: each call releases the previous player, then prepares a
 * new one asynchronously and starts it once it is ready.
 */
package com.pelleza.huabanapp.utils.media;

import android.media.MediaPlayer;

/**
 * 播放一段音频（游戏提示音等），同一时间只播放一个
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    public static void playSound(String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // On a playback error or a bad data source the player is released and the completion
        // listener is never called.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
