// Stand-in for XPopup 1.9.x (com.lxj:xpopup): the options XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupType;

public class PopupInfo {
    /** null: chosen from the popup's kind (bottom sheet, attached to a view, else centred). */
    public PopupType popupType = null;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public View atView = null;
}
