/*
 * Adapts IjkMediaPlayer to the Jzvd player interface. prepare builds a fresh player for the
 * current data source and registers this object for every player callback, and each callback
 * forwards straight to the owning jzvd. Control and query methods check for a player first, so
 * before prepare or after release they do nothing or report 0 and false. The surface is stored
 * separately so it can arrive before or after the player exists.
 */
package com.pelleza.huabanapp.widget.jzvd;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

// 用 IjkPlayer 解码的播放引擎，回调都在主线程
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener {
    private IjkMediaPlayer ijkMediaPlayer;
    private Surface surface;

    /**
     * jzvd, kept by the superclass, is the player view that receives every callback.
     */
    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Drops any previous player, so prepare can be called again for a new URL.
        release();
        ijkMediaPlayer = new IjkMediaPlayer();
        // 准备好后不自动播放, 由 Jzvd 决定何时开始(预加载)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // 精确 seek, 跳到题目节点时不回到关键帧
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnInfoListener(this);
        ijkMediaPlayer.setOnBufferingUpdateListener(this);
        ijkMediaPlayer.setOnSeekCompleteListener(this);
        ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Looping, and the request headers below, come from jzvd's data source.
        ijkMediaPlayer.setLooping(jzvd.jzDataSource.looping);
        ijkMediaPlayer.setScreenOnWhilePlaying(true);
        try {
            // getCurrentUrl is converted with String.valueOf, so a null URL becomes the text
            // "null".
            ijkMediaPlayer.setDataSource(String.valueOf(jzvd.jzDataSource.getCurrentUrl()), jzvd.jzDataSource.headerMap);
        } catch (IOException e) {
            e.printStackTrace();
            onError(ijkMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);//地址不可用：报错给播放器，不再准备
            // Returns before prepareAsync, leaving the player created but unprepared until the
            // next release.
            return;
        }
        // Applied here only if setSurface has already delivered a surface; otherwise setSurface
        // attaches it later.
        if (surface != null) {
            ijkMediaPlayer.setSurface(surface);
        }
        ijkMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null) {
            // The surface is detached before release; the inherited SAVED_SURFACE is cleared only
            // when a player existed.
            ijkMediaPlayer.setSurface(null);
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 when there is no player, as getDuration does.
        return ijkMediaPlayer != null ? ijkMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored even when there is no player, so the next prepare can attach it.
        this.surface = surface;
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        jzvd.onPrepared();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        jzvd.onVideoSizeChanged(width, height);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        jzvd.onAutoCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        jzvd.onError(what, extra);
        // Returning true reports the error as handled by this listener.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        jzvd.onInfo(what, extra);
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        // The buffer percent from the player is passed unchanged to jzvd.
        jzvd.setBufferProgress(percent);
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        jzvd.onSeekComplete();
    }
}
