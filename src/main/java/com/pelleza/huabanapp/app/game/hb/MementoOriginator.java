/*
 * Each createMemento call wraps the list last passed to setInfos in a new ElementMemento; before
 * setInfos, that list is null.
 */
package com.pelleza.huabanapp.app.game.hb;

import java.util.List;

/**
 * 描述:Memento模式，发起人，由当前视图信息生成备忘录
 */
public class MementoOriginator {
    private List<ViewInfo> mInfos;

    public void setInfos(List<ViewInfo> infos) {
        mInfos = infos;
    }

    public IElementMemento createMemento() {
        return new ElementMemento(mInfos);
    }
}
