// Stand-in for XPopup 1.9.x (com.lxj:xpopup): called when a confirm popup's confirm button is clicked.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {

    void onConfirm();
}
