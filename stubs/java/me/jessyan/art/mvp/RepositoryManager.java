// Stand-in for MVPArt 2.5.0 (me.jessyan:art): builds the Retrofit client (base URL and OkHttp interceptors from
// the GlobalConfigModule, RxJava 2 call adapter, Gson converter with the component's Gson) and caches the
// repositories and services it hands out.
package me.jessyan.art.mvp;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.module.GlobalConfigModule;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Context mContext;
    private final GlobalConfigModule mConfig;
    private final Gson mGson;
    /**
     * Repositories and services stay in plain HashMaps and are never evicted, whereas MVPArt keeps
     * them in LruCache-based caches.
     */
    private final Map<Class<?>, Object> mRepositories = new HashMap<>();
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;

    public RepositoryManager(Context context, GlobalConfigModule config, Gson gson) {
        this.mContext = context;
        this.mConfig = config;
        this.mGson = gson;
    }

    @Override
    public synchronized <T extends IModel> T createRepository(Class<T> repository) {
        Object cached = mRepositories.get(repository);
        if (cached == null) {
            try {
                Constructor<T> constructor = repository.getConstructor(IRepositoryManager.class);
                cached = constructor.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create repository " + repository.getName(), e);
            }
            mRepositories.put(repository, cached);
        }
        return repository.cast(cached);
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object cached = mServices.get(service);
        if (cached == null) {
            cached = retrofit().create(service);
            mServices.put(service, cached);
        }
        return service.cast(cached);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    private Retrofit retrofit() {
        if (mRetrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS);
            for (Interceptor interceptor : mConfig.provideInterceptors()) {
                client.addInterceptor(interceptor);
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mConfig.provideBaseUrl())
                    .client(client.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .build();
        }
        return mRetrofit;
    }
}
