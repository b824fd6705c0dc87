/*
 * FAQ group for a multi-type list. getItemType returns the user field, so each group is either a
 * USERINFO entry carrying head or a USERBUSINESS entry carrying title, each with its list of
 * questions.
 */
package com.pelleza.huabanapp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 个人信息->常见问题
 */
public class ConsultationBean implements MultiItemEntity {

    public static final int USERINFO = 0;
    public static final int USERBUSINESS = 1;

    /**
     * This value is also the adapter item type; values other than the two constants are stored
     * without checks.
     */
    private int user;   //0-个人信息，1-业务问题
    private String head;   //标题，只有个人信息才有
    private String title;   //标题，只有业务问题才有
    private List<String> list;   //问题列表

    public ConsultationBean(int user, String head, String title, List<String> list) {
        this.user = user;
        this.head = head;
        this.title = title;
        this.list = list;
    }

    public String getHead() {
        return head;
    }

    /**
     * Returns user directly, so calling setUser afterwards changes the item type the adapter sees
     * for this entry.
     */
    @Override
    public int getItemType() {
        return user;
    }

    public List<String> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getUser() {
        return user;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
