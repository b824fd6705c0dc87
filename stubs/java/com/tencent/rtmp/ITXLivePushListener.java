// Stand-in for Tencent LiteAV SDK (com.tencent.liteavsdk, TXLivePusher API): push events (negative
// codes are errors; the Bundle holds TXLiveConstants.EVT_DESCRIPTION) and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
