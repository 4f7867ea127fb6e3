/*
 * Mutable holder for one audio playback snapshot: content and question ids, a playing position, a
 * status code, a current time string, and the total time both as an int and as a display string.
 * No logic ties the fields together, so setting totalTime leaves totalTimeStr unchanged.
 */
package com.elrelor.android.entity;

/**
 * 音频播放状态实体类
 */
public class MusicInfoEntity {
    private String currentTime;
    private String totalTimeStr;
    private String questionId;
    private String contentId;
    private int playingPosition;
    /**
     * Starts at -1, so an instance that never had setStatus called reads -1 rather than 0.
     */
    private int status = -1;
    private int totalTime;

    public String getContentId() {
        return contentId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getTotalTimeStr() {
        return totalTimeStr;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalTimeStr(String totalTimeStr) {
        this.totalTimeStr = totalTimeStr;
    }
}
