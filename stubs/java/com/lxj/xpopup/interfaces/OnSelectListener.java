// Stand-in for XPopup 1.9.x (com.lxj:xpopup): called when an item of a list popup is clicked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {

    void onSelect(int position, String text);
}
