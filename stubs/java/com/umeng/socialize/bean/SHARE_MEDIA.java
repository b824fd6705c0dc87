// Stand-in for UMeng share 7.x (com.umeng.umsdk:share-core): the share platforms the app offers,
// with the words the share board shows for them.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = name().toLowerCase();
        platform.mPlatform = this;
        return platform;
    }
}
