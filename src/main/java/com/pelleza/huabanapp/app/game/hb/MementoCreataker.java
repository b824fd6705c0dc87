/*
 * Stores memento snapshots keyed by step index; a second memento put at the same index replaces
 * the earlier one.
 */
package com.pelleza.huabanapp.app.game.hb;

import android.util.SparseArray;

/**
 * 描述:Memento模式，管理者，按步骤保存备忘录
 */
public class MementoCreataker {
    private SparseArray<IElementMemento> mMementos = new SparseArray<IElementMemento>();

    public void createMemento(IElementMemento memento, int index) {
        mMementos.put(index, memento);
    }
}
