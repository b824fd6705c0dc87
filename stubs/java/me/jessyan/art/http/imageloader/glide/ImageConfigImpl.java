// Stand-in for MVPArt 2.5.0's Glide image loader (me.jessyan:art-imageloader-glide): the options of one load.
package me.jessyan.art.http.imageloader.glide;

import android.widget.ImageView;

import me.jessyan.art.http.imageloader.ImageConfig;

/**
 * MVPArt's Glide config carries more options, such as a cache strategy, corner radius and blur
 * value; this stub keeps only the circle, center-crop and cross-fade flags.
 */
public class ImageConfigImpl extends ImageConfig {
    private final boolean isCircle;
    private final boolean isCenterCrop;
    private final boolean isCrossFade;

    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.isCircle = builder.isCircle;
        this.isCenterCrop = builder.isCenterCrop;
        this.isCrossFade = builder.isCrossFade;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private boolean isCircle;
        private boolean isCenterCrop;
        private boolean isCrossFade;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public Builder isCenterCrop(boolean isCenterCrop) {
            this.isCenterCrop = isCenterCrop;
            return this;
        }

        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
