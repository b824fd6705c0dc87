package com.pelleza.huabanapp.course.ui.adpter;

/**
 * Package-private callback that reports a click with two int positions, bigPosition and
 * smallPoition.
 */
interface XiangkuangItemListener {
    void itemOnClick(int bigPosition, int smallPoition);
}
