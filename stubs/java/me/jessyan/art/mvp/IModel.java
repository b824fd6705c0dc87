// Stand-in for MVPArt 2.5.0 (me.jessyan:art): the model (repository) side of MVP.
package me.jessyan.art.mvp;

public interface IModel {

    void onDestroy();
}
