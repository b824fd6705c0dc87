/*
 * Carries one int, fixed at construction, naming the home tab to select.
 */
package com.pelleza.huabanapp.app.event;

/**
 * 切换主页tab（1-课程）
 */
public class SelectEvent {
    private int select;

    public SelectEvent(int select) {
        this.select = select;
    }

    public int getSelect() {
        return select;
    }
}
