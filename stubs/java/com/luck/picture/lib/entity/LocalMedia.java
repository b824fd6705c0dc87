// Stand-in for PictureSelector v2.5.x (com.github.LuckSiege.PictureSelector:picture_library): one
// picked or captured file. getPath() is what Android handed back (a content:// uri or a file path);
// getCompressPath() a JPEG made smaller when compress(true) was asked; getAndroidQToPath() (Android
// Q and later) a file in the app's own storage. No cropper is here, so isCut() stays false.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private String cutPath;
    private String originalPath;
    private String androidQToPath;
    private boolean compressed;
    private boolean isCut;
    private boolean isOriginal;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }
}
