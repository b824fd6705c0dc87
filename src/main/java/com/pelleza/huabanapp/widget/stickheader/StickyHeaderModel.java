package com.pelleza.huabanapp.widget.stickheader;

/**
 * 描述：吸顶头部的数据标记接口
 */
public interface StickyHeaderModel {
}
