/*
 * Serializable pair of a display title and a target page id.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

public class MineOtherPageBean implements Serializable {

    //展示用的标题
    public String title;
    //跳转的页面ID
    public int fragmentId;
}
