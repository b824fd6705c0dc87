/*
 * Reuses the favourite-picker screen for type "1", with the cartoon tag adapter and its own title.
 */
package com.pelleza.huabanapp.mine.user.ui.activity;

import com.pelleza.huabanapp.login.ui.adapter.LoginTagCartoonAdapter;

/**
 * @desc 喜欢的动画(多选)，与喜欢的动物同一页面
 */
public class AnimationActivity extends AnimalActivity {

    public AnimationActivity() {
        super("1", new LoginTagCartoonAdapter(), "喜欢的动画");
    }
}
