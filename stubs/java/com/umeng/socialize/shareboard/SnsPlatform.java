// Stand-in for UMeng share 7.x (com.umeng.umsdk:share-board): one button of the share board, a
// platform or a button the caller added (mPlatform null).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public String mIcon;
    public String mGrayIcon;
    public SHARE_MEDIA mPlatform;
}
