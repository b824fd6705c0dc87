// Stand-in for PictureSelector v2.5.x (com.github.LuckSiege.PictureSelector:picture_library): the
// settings of one request, and forResult, which starts Android's own gallery or camera with the
// request code (the result comes back to the Activity or Fragment's onActivityResult). There is
// no cropping screen here: the crop settings are kept and the media come back uncut.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.config = PictureSelectionConfig.getCleanInstance();
        config.chooseMode = chooseMode;
        config.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        config.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        config.aspectRatioX = aspectRatioX;
        config.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        config.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine imageEngine) {
        config.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        config.appContext = activity.getApplicationContext();
        Intent intent = config.camera ? cameraIntent() : galleryIntent();
        try {
            Fragment fragment = selector.getFragment();
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, config.camera ? "没有可用的相机" : "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No EXTRA_OUTPUT is set, so an image capture app answers with only a small bitmap in the
     * result's "data" extra, while the library's own camera screen saves the full picture to a
     * file.
     */
    private Intent cameraIntent() {
        return new Intent(config.chooseMode == PictureConfig.TYPE_VIDEO
                ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
    }

    private Intent galleryIntent() {
        String mimeType;
        switch (config.chooseMode) {
            case PictureConfig.TYPE_IMAGE:
                mimeType = "image/*";
                break;
            case PictureConfig.TYPE_VIDEO:
                mimeType = "video/*";
                break;
            case PictureConfig.TYPE_AUDIO:
                mimeType = "audio/*";
                break;
            default:
                mimeType = "*/*";
                break;
        }
        Intent intent;
        if (config.maxSelectNum > 1 || config.chooseMode == PictureConfig.TYPE_ALL) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType);
            // Android's pickers take no count limit with EXTRA_ALLOW_MULTIPLE, so more than
            // maxSelectNum items can come back; the library's own selection screen stops at that
            // number.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.maxSelectNum > 1);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(config.chooseMode == PictureConfig.TYPE_VIDEO
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : config.chooseMode == PictureConfig.TYPE_AUDIO
                    ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType);
        }
        return intent;
    }
}
