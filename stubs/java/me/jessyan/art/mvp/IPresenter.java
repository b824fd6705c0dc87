// Stand-in for MVPArt 2.5.0 (me.jessyan:art): the presenter side of MVP.
package me.jessyan.art.mvp;

public interface IPresenter {

    void onDestroy();
}
