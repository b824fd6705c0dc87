// Stand-in for PictureSelector v2.5.x (com.github.LuckSiege.PictureSelector:picture_library): the
// settings of the latest selection request, kept (as the library keeps them) so that
// obtainMultipleResult can treat the result the way forResult asked.
package com.luck.picture.lib.config;

import android.content.Context;

import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionConfig {
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public Context appContext;
    public int chooseMode = PictureConfig.TYPE_IMAGE;
    public boolean camera;
    public int maxSelectNum = 9;
    public boolean isCompress;
    public boolean enableCrop;
    public boolean freeStyleCropEnabled;
    public int aspectRatioX;
    public int aspectRatioY;
    public ImageEngine imageEngine;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
