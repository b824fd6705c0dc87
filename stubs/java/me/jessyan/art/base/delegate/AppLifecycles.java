// Stand-in for MVPArt 2.5.0 (me.jessyan:art): hooks a ConfigModule can add to the Application's own lifecycle.
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface AppLifecycles {

    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
