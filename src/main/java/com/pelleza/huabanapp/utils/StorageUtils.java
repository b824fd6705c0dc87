/*
 * Returns a video-cache folder under the app's external cache, falling back to the internal cache
 * when no external one is available, and creates it if needed.
 */
package com.pelleza.huabanapp.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    private static final String INDIVIDUAL_DIR_NAME = "video-cache";

    /**
     * 课程视频缓存目录
     */
    public static File getIndividualCacheDirectory(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, INDIVIDUAL_DIR_NAME);
        dir.mkdirs();
        return dir;
    }
}
