/*
 * Plain holder for one carousel banner, with an int id and string fields for the title, content,
 * image id, timestamps, image URL and link URL. Only the implicit no-argument constructor exists,
 * so each string starts as null and id starts as 0 until its setter is called.
 */
package com.pelleza.huabanapp.model.entity;

/**
 * 轮播图
 */
public class BannerBean {

    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String banner_title;
    private String banner_content;
    private String banner_img_id;
    /**
     * Both timestamps are raw strings; nothing here parses, compares or orders them.
     */
    private String create_time;
    private String update_time;
    private String img_url;
    private String url;

    public String getBanner_content() {
        return banner_content;
    }

    public String getBanner_img_id() {
        return banner_img_id;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner_content(String banner_content) {
        this.banner_content = banner_content;
    }

    public void setBanner_img_id(String banner_img_id) {
        this.banner_img_id = banner_img_id;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
