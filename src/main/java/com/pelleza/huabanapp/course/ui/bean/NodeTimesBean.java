/*
 * Mutable holder that pairs a long time with a boolean flag and can also carry an int type code, a
 * description, a GameNodeBean and a before-animation marker; it has no logic beyond its accessors.
 */
package com.pelleza.huabanapp.course.ui.bean;

import com.pelleza.huabanapp.model.entity.GameNodeBean;

public class NodeTimesBean {
    private long time;
    private boolean flag;
    private int timeType;
    private GameNodeBean mNodeBean;
    private String desc;
    private boolean isBeforeAnimation;


    /**
     * Leaves timeType at 0 and desc null. Neither constructor sets the node bean, which arrives
     * only through setNodeBean, and isBeforeAnimation starts false.
     */
    public NodeTimesBean(long time, boolean flag) {
        this.time = time;
        this.flag = flag;
    }

    public NodeTimesBean(long time, boolean flag, int timeType, String desc) {
        this.time = time;
        this.flag = flag;
        this.timeType = timeType;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public GameNodeBean getNodeBean() {
        return mNodeBean;
    }


    public long getTime() {
        return time;
    }

    public int getTimeType() {
        return timeType;
    }

    public boolean isBeforeAnimation() {
        return isBeforeAnimation;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setBeforeAnimation(boolean beforeAnimation) {
        isBeforeAnimation = beforeAnimation;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setNodeBean(GameNodeBean nodeBean) {
        mNodeBean = nodeBean;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

}
