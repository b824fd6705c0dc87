// Stand-in for XPopup 1.9.x (com.lxj:xpopup): called when a confirm popup's cancel button is clicked.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {

    void onCancel();
}
