/*
 * Receives buffering percent, seek completion, error codes and end of playback, plus a position
 * tick about once a second while playing.
 */
package com.pelleza.huabanapp.utils.media;

import android.media.MediaPlayer;

/**
 * MediaPlayerUtils 的播放回调
 */
public interface MediaPlayInfoListener {
    //播放进度（毫秒）
    void onSeekBarProgress(int progress);

    void onBufferingUpdate(MediaPlayer mp, int percent);

    void onSeekComplete(MediaPlayer mp);

    void onError(MediaPlayer mp, int what, int extra);

    void onCompletion(MediaPlayer mp);
}
