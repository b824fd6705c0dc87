// Stand-in for MVPArt 2.5.0 (me.jessyan:art): hands image requests on to the configured strategy.
package me.jessyan.art.http.imageloader;

import android.content.Context;

public final class ImageLoader {
    private final BaseImageLoaderStrategy<?> mStrategy;

    public ImageLoader(BaseImageLoaderStrategy<?> strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        ((BaseImageLoaderStrategy<T>) mStrategy).loadImage(context, config);
    }
}
