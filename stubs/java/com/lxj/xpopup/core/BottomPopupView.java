// Stand-in for XPopup 1.9.x (com.lxj:xpopup): a popup along the bottom edge of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }
}
