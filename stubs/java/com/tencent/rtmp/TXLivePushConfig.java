// Stand-in for Tencent LiteAV SDK (com.tencent.liteavsdk): push settings the app sets (home button
// orientation, image pushed while paused). Kept only: nothing is pushed here.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    private int homeOrientation = 1;
    private Bitmap pauseImg;

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setPauseImg(Bitmap pauseImg) {
        this.pauseImg = pauseImg;
    }
}
