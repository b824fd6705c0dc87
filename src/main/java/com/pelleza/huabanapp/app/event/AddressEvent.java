package com.pelleza.huabanapp.app.event;

/**
 * 地址列表编辑及添加之后刷新
 */
public class AddressEvent {
}
