/*
 * Saves an image to the device gallery. The url form loads the image as a bitmap with Glide and
 * passes it to the bitmap form, which inserts it through MediaStore and toasts the outcome.
 */
package com.pelleza.huabanapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 保存图片到相册
 */
public class DonwloadSaveImg {

    /**
     * 下载网络图片并保存
     */
    public static void donwloadImg(Context context, String url) {
        // Glide ties the load to the lifecycle of the given context, and a failed load only shows
        // a failure toast.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                donwloadImg(context, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtil.showToast(context, "图片保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void donwloadImg(Context context, Bitmap bitmap) {
        // The title is the prefix plus the current millis, for example huaban_123456; a null
        // result means the insert failed.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "huaban_" + System.currentTimeMillis(), null);
        ToastUtil.showToast(context, uri != null ? "图片保存成功" : "图片保存失败");
    }
}
