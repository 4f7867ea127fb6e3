/*
 * Carries one listen record for a report, with the ids as strings and the timing figures as ints,
 * all mapped to Gson keys. It can be filled through plain setters or by copying a
 * PendingArticleRecordBean, and in that case the record id falls back to the bean's own id when
 * the bean's record id is empty.
 */
package com.elrelor.android.entity.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.model.bean.PendingArticleRecordBean;

/**
 * 新增收听记录的参数
 */
public class ArticleRecordsReportParams {

    /**
     * Holds the bean's record id, or the bean's id when the record id is empty (see the copying
     * constructor).
     */
    @SerializedName("record_id")
    private String recordId;

    @SerializedName("article_id")
    private String articleId;

    /**
     * These int fields start at 0, and Gson writes primitives even when they were never set, so a
     * missing value goes out as 0 instead of being left out.
     */
    @SerializedName("listen_time")
    private int listenTime;

    @SerializedName("listen_percent")
    private int listenPercent;

    @SerializedName("content_listen_time")
    private int contentListenTime;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("record_type")
    private String recordType;

    public ArticleRecordsReportParams() {
    }

    /**
     * With a null bean the constructor returns at once, so the strings stay null and the ints stay
     * 0. Otherwise TextUtils.isEmpty picks the record id: a bean with record id null or "" and id
     * "15" gives recordId "15", while record id "9" keeps "9" whatever the id is. The rest of the
     * fields are copied through the setters as they are.
     */
    public ArticleRecordsReportParams(PendingArticleRecordBean pendingArticleRecordBean) {
        if (pendingArticleRecordBean == null) {
            return;
        }
        setRecordType(pendingArticleRecordBean.getRecordType());
        String id = pendingArticleRecordBean.getRecordId();
        if (TextUtils.isEmpty(pendingArticleRecordBean.getRecordId())) {
            id = pendingArticleRecordBean.getId();
        }
        setRecordId(id);
        setContentId(pendingArticleRecordBean.getContentId());
        setArticleId(pendingArticleRecordBean.getArticleId());
        setListenTime(pendingArticleRecordBean.getListenTime());
        setListenPercent(pendingArticleRecordBean.getListenPercent());
        setContentListenTime(pendingArticleRecordBean.getContentListenTime());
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

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentListenTime(int contentListenTime) {
        this.contentListenTime = contentListenTime;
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
}
