// Stand-in for MVPArt 2.5.0 (me.jessyan:art): the settings an app's ConfigModule gives the framework
// (base URL, OkHttp interceptors, error listener, image loader strategy).
package me.jessyan.art.di.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.http.imageloader.BaseImageLoaderStrategy;
import me.jessyan.art.http.imageloader.glide.GlideImageLoaderStrategy;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;

public class GlobalConfigModule {
    private final String mBaseUrl;
    private final List<Interceptor> mInterceptors;
    private final ResponseErrorListener mResponseErrorListener;
    private final BaseImageLoaderStrategy<?> mImageLoaderStrategy;

    private GlobalConfigModule(Builder builder) {
        this.mBaseUrl = builder.baseUrl;
        this.mInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.mResponseErrorListener = builder.responseErrorListener;
        this.mImageLoaderStrategy = builder.imageLoaderStrategy != null
                ? builder.imageLoaderStrategy : new GlideImageLoaderStrategy();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * MVPArt returns an HttpUrl here and can also take the URL from a BaseUrl object; this stub
     * keeps only the plain string.
     */
    public String provideBaseUrl() {
        if (mBaseUrl == null || mBaseUrl.isEmpty()) {
            throw new IllegalStateException("Base URL is required: set it with GlobalConfigModule.Builder.baseurl");
        }
        return mBaseUrl;
    }

    public List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    /** May be null: RxErrorHandler then only logs. */
    public ResponseErrorListener provideResponseErrorListener() {
        return mResponseErrorListener;
    }

    public BaseImageLoaderStrategy<?> provideImageLoaderStrategy() {
        return mImageLoaderStrategy;
    }

    /**
     * MVPArt's builder takes more options than these four, among them Gson, OkHttp and Retrofit
     * configuration, which this stub does not offer.
     */
    public static final class Builder {
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener responseErrorListener;
        private BaseImageLoaderStrategy<?> imageLoaderStrategy;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy<?> strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
