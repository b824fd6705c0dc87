/*
 * Serializable page in a game sequence. It has public fields for the event type, the game type,
 * whether the page is a video node and the GameNodeBean data, plus private previous, current and
 * next ints with accessors. toString prints isVideoNode under the label isGameNode and next under
 * video_next, and it omits eventType.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

public class GamePageBean implements Serializable {

    /**
     * Explicitly set to 0. gameType has no initializer, so it also starts at 0, and isVideoNode
     * starts false.
     */
    public int eventType = 0;
    /**
     * 0-弹出问题
     * 1-点赞
     */

    public int gameType;
    /**
     * 0-判断对错
     * 1-连线匹配
     * 2-声音舒尔特表
     */

    public boolean isVideoNode;

    public GameNodeBean gameData;

    /**
     * 基础数据
     */
    private int previous;
    private int current;
    private int next;

    public int getCurrent() {
        return current;
    }

    public int getNext() {
        return next;
    }

    public int getPrevious() {
        return previous;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setPrevious(int previous) {
        this.previous = previous;
    }


    @Override
    public String toString() {
        return "GamePageBean{" +
                "gameType=" + gameType +
                ", isGameNode=" + isVideoNode +
                ", gameData=" + gameData +

                ", previous=" + previous +
                ", current=" + current +
                ", video_next=" + next +
                '}';
    }
}
