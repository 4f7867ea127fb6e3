/*
 * Carries one record, either filled by Gson from snake_case keys or built directly through the
 * all-fields constructor, and exposes every field through plain getters and setters. Fields id,
 * userId, duration, createTime and updateTime have no @SerializedName, so under Gson's default
 * naming they map to keys spelled exactly like the field names. Nothing validates values:
 * percentages, times and ids are stored as given.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class PendingArticleRecordBean {

    private String id;
    @SerializedName("record_id")
    private String recordId;
    private String userId;
    @SerializedName("record_type")
    private String recordType;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("article_id")
    private String articleId;
    /**
     * The three listen counters and duration are int, so a key absent from the JSON leaves them at
     * 0 rather than null, and zero cannot be told apart from a missing value.
     */
    @SerializedName("listen_time")
    private int listenTime;
    @SerializedName("listen_percent")
    private int listenPercent;
    @SerializedName("content_listen_time")
    private int contentListenTime;
    private int duration;
    private long createTime;  // 创建本日志的时间
    private long updateTime;  // 修改本日志的时间

    /**
     * Arguments are assigned in declared field order; listenTime, listenPercent, contentListenTime
     * and duration are four adjacent ints, so swapping two of them still compiles and silently
     * stores wrong values.
     */
    public PendingArticleRecordBean(String id, String recordId, String userId, String recordType, String contentId, String articleId, int listenTime, int listenPercent, int contentListenTime, int duration, long createTime, long updateTime) {
        this.id = id;
        this.recordId = recordId;
        this.userId = userId;
        this.recordType = recordType;
        this.contentId = contentId;
        this.articleId = articleId;
        this.listenTime = listenTime;
        this.listenPercent = listenPercent;
        this.contentListenTime = contentListenTime;
        this.duration = duration;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
    /**
     * Leaves every String null and every number 0 until setters run; Gson can create instances
     * through this no-arg constructor before filling the fields.
     */
    public PendingArticleRecordBean(){

    }


    public String getArticleId() {
        return articleId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentListenTime() {
        return contentListenTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public int getListenPercent() {
        return listenPercent;
    }

    public int getListenTime() {
        return listenTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRecordType() {
        return recordType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentListenTime(int contentListenTime) {
        this.contentListenTime = contentListenTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListenPercent(int listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
}
