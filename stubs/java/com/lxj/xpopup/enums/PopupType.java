// Stand-in for XPopup 1.9.x (com.lxj:xpopup): where a popup is placed.
package com.lxj.xpopup.enums;

public enum PopupType {
    /** In the middle of the screen. */
    Center,
    /** Along the bottom edge, full width. */
    Bottom,
    /** Just below the view given to XPopup.Builder.atView. */
    AttachView,
    /** Placed by the popup itself (shown in the middle here). */
    Position
}
