/*
 * Carries one listening record for a media file and a user: timestamps, accumulated listen time,
 * the date of the last record and an uploaded flag. Values come in through the eight-argument
 * constructor, or through the no-argument one followed by setters. Nothing is computed or checked.
 */
package com.elrelor.android.newFramework.model.bean;

public class RecordListenTimeBean {

    private String articleId;//媒体文件id
    private String userId;//用户id
    private long duration;//媒体文件时长
    private long creatTime;//记录产生时间
    private long lastRecordTime;//最后一次记录时间
    private long listenTime;//听课时长
    private String lastDate;//最后一次记录的日期


    private boolean isUpLoaded;//是否已经上传

    /**
     * Parameters run articleId, userId, duration, creatTime, lastRecordTime, listenTime, lastDate,
     * isUpLoaded. Four of them are adjacent longs, so a swapped pair still compiles, and call
     * sites must follow this order.
     */
    public RecordListenTimeBean(String articleId, String userId, long duration, long creatTime, long lastRecordTime, long listenTime, String lastDate, boolean isUpLoaded) {
        this.articleId = articleId;
        this.userId = userId;
        this.duration = duration;
        this.creatTime = creatTime;
        this.lastRecordTime = lastRecordTime;
        this.listenTime = listenTime;
        this.lastDate = lastDate;
        this.isUpLoaded = isUpLoaded;
    }

    /**
     * Leaves the strings null, the longs 0 and isUpLoaded false until setters run.
     */
    public RecordListenTimeBean(){

    }

    public String getArticleId() {
        return articleId;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * getIsUpLoaded and isUpLoaded return the same field, so either can be used.
     */
    public boolean getIsUpLoaded() {
        return isUpLoaded;
    }

    public String getLastDate() {
        return lastDate;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public long getListenTime() {
        return listenTime;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUpLoaded() {
        return isUpLoaded;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * setIsUpLoaded and setUpLoaded both write isUpLoaded, so the last call to either one wins.
     */
    public void setIsUpLoaded(boolean upLoaded) {
        isUpLoaded = upLoaded;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setListenTime(long listenTime) {
        this.listenTime = listenTime;
    }

    public void setUpLoaded(boolean upLoaded) {
        isUpLoaded = upLoaded;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
