/*
 * Holds one page of a paged server result: the rows of type T, a total count, and two extra
 * strings, weChat and buyPhone, that come with the page.
 */
package com.pelleza.huabanapp.model;

import java.util.List;

public class PageListBean<T> {

    /**
     * Stays 0, and rows stays null, until the setters run, so getRows needs a null check before
     * iterating.
     */
    private int total;
    private List<T> rows;
    private String weChat;
    private String buyPhone;


    public String getBuyPhone() {
        return buyPhone;
    }

    public void setBuyPhone(String buyPhone) {
        this.buyPhone = buyPhone;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
