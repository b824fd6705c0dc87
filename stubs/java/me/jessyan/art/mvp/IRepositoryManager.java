// Stand-in for MVPArt 2.5.0 (me.jessyan:art): hands out repositories and Retrofit services.
package me.jessyan.art.mvp;

import android.content.Context;

public interface IRepositoryManager {

    /** A repository built through its (IRepositoryManager) constructor, one per class. */
    <T extends IModel> T createRepository(Class<T> repository);

    /** A Retrofit service, one per interface. */
    <T> T createRetrofitService(Class<T> service);

    Context getContext();
}
