// Stand-in for MVPArt 2.5.0 (me.jessyan:art): the app's configuration, named in the manifest as
// <meta-data android:name="<class>" android:value="ConfigModule"/> and read by BaseApplication.
package me.jessyan.art.integration;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;

public interface ConfigModule {

    void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder);

    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles);

    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);
}
