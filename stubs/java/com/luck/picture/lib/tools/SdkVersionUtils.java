// Stand-in for PictureSelector v2.5.x (com.github.LuckSiege.PictureSelector:picture_library):
// whether the device runs Android Q (API 29) or later, where LocalMedia.getAndroidQToPath() holds
// a file in the app's own storage.
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
