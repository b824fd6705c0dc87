// Stand-in for MVPArt 2.5.0 (me.jessyan:art): the Application side that hands out the AppComponent.
package me.jessyan.art.base;

import androidx.annotation.NonNull;

import me.jessyan.art.di.component.AppComponent;

public interface App {

    @NonNull
    AppComponent getAppComponent();
}
