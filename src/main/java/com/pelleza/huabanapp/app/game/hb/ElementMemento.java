/*
 * Wraps a ViewInfo list as an IElementMemento, storing and returning that same list reference
 * without copying, so later edits show through.
 */
package com.pelleza.huabanapp.app.game.hb;

import java.util.List;

public class ElementMemento implements IElementMemento {
    private List<ViewInfo> mInfos;

    public ElementMemento(List<ViewInfo> infos) {
        mInfos = infos;
    }

    public List<ViewInfo> getInfos() {
        return mInfos;
    }

    @Override
    public String toString() {
        return "ElementMemento{" +
                "mInfos=" + mInfos +
                '}';
    }
}
