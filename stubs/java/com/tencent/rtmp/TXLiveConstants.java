// Stand-in for Tencent LiteAV SDK (com.tencent.liteavsdk): the push event codes and Bundle key
// this stand-in reports with.
package com.tencent.rtmp;

public final class TXLiveConstants {
    public static final String EVT_DESCRIPTION = "EVT_MSG";

    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
    public static final int PUSH_ERR_SCREEN_CAPTURE_START_FAILED = -1308;

    private TXLiveConstants() {
    }
}
