// Stand-in for MVPArt 2.5.0 (me.jessyan:art): the AppComponent, built by hand from the GlobalConfigModule
// instead of by Dagger.
package me.jessyan.art.di.component;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.art.mvp.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final Gson mGson;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        this.mApplication = application;
        // A default Gson with no settings; MVPArt builds its Gson through a GsonBuilder that the
        // app's configuration can adjust.
        this.mGson = new Gson();
        this.mRepositoryManager = new RepositoryManager(application, config, mGson);
        this.mRxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(config.provideResponseErrorListener())
                .build();
        this.mImageLoader = new ImageLoader(config.provideImageLoaderStrategy());
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public Gson gson() {
        return mGson;
    }
}
