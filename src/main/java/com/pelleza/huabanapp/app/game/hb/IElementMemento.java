package com.pelleza.huabanapp.app.game.hb;

/**
 * 描述:Memento模式，传递的备忘录
 */
public interface IElementMemento {
}
