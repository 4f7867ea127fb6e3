/*
 * Event describing one player setting change: state picks the kind, speed, setNum or progress
 * holds the new value, and three flags plus the content and article ids say which playback it
 * targets. Nothing ties state to a value field, so a reader decides from state which one to read.
 */
package com.elrelor.android.newFramework.event;

/**
 *      描述： 传递播放器设置 信息
 */
public class UpdataPlayerSettingMsg {
    public enum Type {
        Player_Speed,  // 速度
        Player_Timing, // 定时关闭
        Player_Seek,   // seek
    }

    /**
     * The three flags are independent and default to false; nothing stops more than one of them
     * being true.
     */
    private boolean isArt; // 是否 听听
    private boolean isSub; // 是否 订阅
    private boolean isBroadcast; // 是否 广播

    private String contentId;
    private String articleId;
    private float speed; // 速度
    private int setNum; // 定时关闭 设置的时间
    private int progress; //seek 位置
    /**
     * state is null until setState runs, and a switch on getState() would then throw a
     * NullPointerException.
     */
    private Type state;


    public String getArticleId() {
        return articleId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getProgress() {
        return progress;
    }

    public int getSetNum() {
        return setNum;
    }

    public float getSpeed() {
        return speed;
    }

    public Type getState() {
        return state;
    }

    public boolean isArt() {
        return isArt;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setArt(boolean art) {
        isArt = art;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBroadcast(boolean broadcast) {
        isBroadcast = broadcast;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSetNum(int setNum) {
        this.setNum = setNum;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setState(Type state) {
        this.state = state;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }
}
