/*
 * Represents one row of a sticky-header timetable list. A row is either a header carrying only a
 * title (HEADER, 0) or an item carrying a title and a TimeTableItem (ITEM, 1). getItemType reports
 * which, so the multi-type list adapter can choose the row's layout.
 */
package com.pelleza.huabanapp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.pelleza.huabanapp.widget.stickheader.StickyHeaderModel;

public class TimeTableBean implements StickyHeaderModel, MultiItemEntity {

    public final static int HEADER = 0;
    public final static int ITEM = 1;

    private int itemType = HEADER;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changes the row kind without touching list, so a row switched to ITEM this way may still
     * have a null list.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private String title;
    private TimeTableItem list;

    /**
     * Header constructor: list stays null. For example, new TimeTableBean("Week 1") gives itemType
     * 0 and getList() returns null.
     */
    public TimeTableBean(String title) {
        this.title = title;
        itemType = HEADER;
    }

    /**
     * Item constructor: it stores the given TimeTableItem reference without copying it, so later
     * changes to that item show through this row.
     */
    public TimeTableBean(String title, TimeTableItem list) {
        this.title = title;
        this.list = list;
        itemType = ITEM;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TimeTableItem getList() {
        return list;
    }

    public void setList(TimeTableItem list) {
        this.list = list;
    }


}
