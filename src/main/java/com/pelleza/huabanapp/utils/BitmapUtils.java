/*
 * Downloads an image over HTTP and decodes it into a bitmap through one shared instance.
 * url2Bitmap runs the request on a worker thread but joins it, so the caller blocks until the
 * download ends. The result passes through the instance fields mBitmap and is, which every call
 * reuses.
 */
package com.pelleza.huabanapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtils {
    private static BitmapUtils sInstance;
    private Bitmap mBitmap;//最终返回的bitmap
    private InputStream is;

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static BitmapUtils getInstance() {
        if (sInstance == null) {
            synchronized (BitmapUtils.class) {
                if (sInstance == null) {
                    sInstance = new BitmapUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * url转bitmap
     * @param path
     * @return
     */
    public Bitmap url2Bitmap(final String path) {
        //清除上次的结果
        if (mBitmap != null) {
            // Clearing the previous result makes an empty path, a malformed URL or a failed
            // download return null instead of the last image.
            mBitmap = null;
        }

        if (!TextUtils.isEmpty(path)) {
            //开启线程下载，并等待其结束
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    URL myFileUrl = null;
                    try {
                        myFileUrl = new URL(path);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return;//地址不对，返回 null
                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        is = conn.getInputStream();
                        mBitmap = BitmapFactory.decodeStream(is);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            });
            thread.start();

            try {
                // Waiting here turns the background download into a synchronous call; if the wait
                // is interrupted, the method returns whatever mBitmap holds at that moment.
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return mBitmap;
    }
}
