package com.pelleza.huabanapp.login.ui.adapter;

/**
 * 感兴趣的动漫(多选)，条目与动物相同
 */
public class LoginTagCartoonAdapter extends LoginTagAnimalAdapter {
}
