// Stand-in for PictureSelector v2.5.x (com.github.LuckSiege.PictureSelector:picture_library): the
// image loading hook a caller hands to loadImageEngine (the app's GlideEngine implements it).
// The stand-in picks through Android's own gallery, so it keeps the engine but shows no grid.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageEngine {
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
