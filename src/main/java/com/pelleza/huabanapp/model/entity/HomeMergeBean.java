/*
 * Home payload that pairs the banner list with one merged list of HomePackageEntity items, in
 * which header and course entries share a single list. Both lists start null, and the setters
 * store the given lists by reference.
 */
package com.pelleza.huabanapp.model.entity;

import java.util.List;

/**
 * 首页
 */
public class HomeMergeBean {

    private List<BannerBean> banners;
    private List<HomePackageEntity> merge;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<HomePackageEntity> getMerge() {
        return merge;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setMerge(List<HomePackageEntity> merge) {
        this.merge = merge;
    }
}
