// Stand-in for MVPArt 2.5.0 (me.jessyan:art), as this app's fork had it: the view side of MVP, with the
// fork's showLoading(String), showLoading(String, long) and showTip(int).
package me.jessyan.art.mvp;

import androidx.annotation.NonNull;

public interface IView {

    default void showLoading(String msg) {
    }

    /** The fork's loading that hides itself after timeout ms at the latest. */
    default void showLoading(String msg, long timeout) {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    /** The fork's tip after an action (the app passes 1 after a successful submission); no-op unless overridden. */
    default void showTip(int type) {
    }

    void handleMessage(@NonNull Message message);
}
