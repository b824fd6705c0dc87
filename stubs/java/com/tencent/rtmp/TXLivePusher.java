// Stand-in for Tencent LiteAV SDK (com.tencent.liteavsdk, TXLivePusher API): there is no camera,
// screen capture or RTMP push here. startCameraPreview and startScreenCapture report the missing
// source through the push listener (PUSH_ERR_OPEN_CAMERA_FAIL / PUSH_ERR_SCREEN_CAPTURE_START_FAILED,
// posted on the main thread after the call returns); startPusher reports the same and returns -1;
// isPushing() stays false.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private static final int SOURCE_NONE = 0;
    private static final int SOURCE_CAMERA = 1;
    private static final int SOURCE_SCREEN = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private int source = SOURCE_NONE;
    private boolean frontCamera = true;
    private int renderRotation;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.pushListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        source = SOURCE_CAMERA;
        reportNoSource();
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        if (source == SOURCE_CAMERA) {
            source = SOURCE_NONE;
        }
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startScreenCapture() {
        source = SOURCE_SCREEN;
        reportNoSource();
    }

    public void stopScreenCapture() {
        if (source == SOURCE_SCREEN) {
            source = SOURCE_NONE;
        }
    }

    /** Starts pushing to an RTMP address: not possible here, so -1 (and a push event). */
    public int startPusher(String rtmpURL) {
        reportNoSource();
        return -1;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean isPushing() {
        return false;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public boolean stopBGM() {
        return true;
    }

    private void reportNoSource() {
        final int event;
        final String message;
        if (source == SOURCE_SCREEN) {
            event = TXLiveConstants.PUSH_ERR_SCREEN_CAPTURE_START_FAILED;
            message = "录屏启动失败：此设备不支持推流";
        } else {
            event = TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL;
            message = "打开摄像头失败：此设备没有可用的摄像头";
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener listener = pushListener;
                if (listener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_DESCRIPTION, message);
                    listener.onPushEvent(event, param);
                }
            }
        });
    }
}
