// Stand-in for MVPArt 2.5.0 (me.jessyan:art): what the application hands to presenters and adapters
// (Dagger-built in MVPArt; here a plain interface with one plain implementation, AppComponentImpl).
package me.jessyan.art.di.component;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {

    Application application();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    Gson gson();
}
