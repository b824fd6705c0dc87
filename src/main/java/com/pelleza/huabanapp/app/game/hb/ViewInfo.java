/*
 * Plain mutable record of one canvas element: its view id, instance id, type, rotation, size,
 * position and color. Its fields are public and read or written directly.
 */
package com.pelleza.huabanapp.app.game.hb;

/**
 * 描述:视图信息，记录画布上一个素材的状态
 */
public class ViewInfo {
    public int id;//素材的View id
    public int realId;//视图实例id
    public int type;
    public float degree;//旋转角度
    public int width;
    public int height;
    public float x;
    public float y;
    public int color;

    /**
     * Only id and degree are set here; the other fields start at zero until assigned.
     */
    public ViewInfo(int id, float degree) {
        this.id = id;
        this.degree = degree;
    }

    @Override
    public String toString() {
        return "ViewInfo{" +
                "id=" + id +
                ", realId=" + realId +
                ", type=" + type +
                ", degree=" + degree +
                ", width=" + width +
                ", height=" + height +
                ", x=" + x +
                ", y=" + y +
                ", color=" + color +
                '}';
    }
}
