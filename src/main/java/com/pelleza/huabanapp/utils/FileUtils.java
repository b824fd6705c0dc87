/*
 * Hands out recording file paths in one external-storage folder, creating the folder on demand,
 * remembers the last path given, and deletes files by path.
 */
package com.pelleza.huabanapp.utils;

import android.os.Environment;

import java.io.File;

/**
 * 录音文件
 */
public class FileUtils {
    private static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/huabanapp/record/";
    //当前录音文件
    private static String filePath;

    /**
     * 录音文件路径，并记为当前录音文件
     */
    public static String getCacheFilePath(String fileName) {
        new File(CACHE_DIR).mkdirs();
        // Overwrites the shared current path, so getFilePath returns null until this is first
        // called.
        filePath = CACHE_DIR + fileName;
        return filePath;
    }

    public static String getFilePath() {
        return filePath;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
