/*
 * Serializable description of one game step. It holds parameter and answer strings, choice and
 * status objects, left, right and background images, an audio source and a game type. The
 * constructor sets everything except isDelete, createTime and updateTime, which stay 0 or null
 * until their setters run. toString includes every field except backgroundImg.
 */
package com.pelleza.huabanapp.model.entity;

import java.io.Serializable;

public class GameNodeBean implements Serializable {

    private String id;
    private String gameParms;
    private String gameAnswer;
    /**
     * Object-typed, like gameStatus, so what it holds depends on the code that fills it, and it
     * must be type-checked before use.
     */
    private Object gameChoose;
    private String leftImg;
    private String rightImg;
    private Object gameStatus;
    private String gameAudio;
    private String backgroundImg;//背景图
    /**
     * A string, whereas GamePageBean.gameType is an int, so comparing the two needs a conversion.
     */
    private String gameType;
    /**
     * Not a constructor argument, so constructed nodes start at 0.
     */
    private int isDelete;
    private String createTime;
    private String updateTime;

    /**
     * backgroundImg is the last parameter, after gameType. Both are Strings, so swapping those two
     * arguments still compiles without error.
     */
    public GameNodeBean(String id, String gameParms, String gameAnswer, Object gameChoose, String leftImg, String rightImg, Object gameStatus, String gameAudio, String gameType,String backgroundImg) {
        this.id = id;
        this.gameParms = gameParms;
        this.gameAnswer = gameAnswer;
        this.gameChoose = gameChoose;
        this.leftImg = leftImg;
        this.rightImg = rightImg;
        this.gameStatus = gameStatus;
        this.gameAudio = gameAudio;
        this.gameType = gameType;
        this.backgroundImg = backgroundImg;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGameAnswer() {
        return gameAnswer;
    }

    public String getGameAudio() {
        return gameAudio;
    }

    public Object getGameChoose() {
        return gameChoose;
    }

    public String getGameParms() {
        return gameParms;
    }

    public Object getGameStatus() {
        return gameStatus;
    }

    public String getGameType() {
        return gameType;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGameAnswer(String gameAnswer) {
        this.gameAnswer = gameAnswer;
    }

    public void setGameAudio(String gameAudio) {
        this.gameAudio = gameAudio;
    }

    public void setGameChoose(Object gameChoose) {
        this.gameChoose = gameChoose;
    }

    public void setGameParms(String gameParms) {
        this.gameParms = gameParms;
    }

    public void setGameStatus(Object gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * String fields are wrapped in single quotes, while Object fields are printed through their
     * own toString. A null shows as null in both forms, for example gameAnswer='null' and
     * gameChoose=null.
     */
    @Override
    public String toString() {
        return "GameNodeBean{" +
                "id='" + id + '\'' +
                ", gameParms='" + gameParms + '\'' +
                ", gameAnswer='" + gameAnswer + '\'' +
                ", gameChoose=" + gameChoose +
                ", leftImg='" + leftImg + '\'' +
                ", rightImg='" + rightImg + '\'' +
                ", gameStatus=" + gameStatus +
                ", gameAudio='" + gameAudio + '\'' +
                ", gameType='" + gameType + '\'' +
                ", isDelete=" + isDelete +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
