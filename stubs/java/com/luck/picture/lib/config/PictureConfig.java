// Stand-in for PictureSelector v2.5.x (com.github.LuckSiege.PictureSelector:picture_library):
// its constants. EXTRA_RESULT_SELECTION is read from a result Intent by obtainMultipleResult as
// a path (String) or a list of paths (ArrayList<String>), so a caller or a test can hand over files.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
