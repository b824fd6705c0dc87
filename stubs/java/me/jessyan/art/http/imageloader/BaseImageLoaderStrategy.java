// Stand-in for MVPArt 2.5.0 (me.jessyan:art): the way images are actually loaded.
package me.jessyan.art.http.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(Context ctx, T config);
}
