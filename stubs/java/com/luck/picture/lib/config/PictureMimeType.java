// Stand-in for PictureSelector v2.5.x (com.github.LuckSiege.PictureSelector:picture_library):
// the media type chosen with openGallery/openCamera.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
