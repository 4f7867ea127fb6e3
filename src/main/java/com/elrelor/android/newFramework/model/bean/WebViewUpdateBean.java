/*
 * Carries the details needed to update one web page as a mutable value object: two int hash codes
 * for a web view and an activity, int type and change codes, a NoteBean, and article and content
 * ids. Each setter returns the same instance, so a caller can build one in a single chained
 * expression.
 */
package com.elrelor.android.newFramework.model.bean;

/**
 * 网页模型: 更新网页的必要信息模型
 */
public class WebViewUpdateBean {

    /**
     * Int fields default to 0 until set, so an unset hash code or type reads as 0 rather than as
     * absent.
     */
    private int webViewHashCode;
    private int activityHashCode;
    private int type;
    private NoteBean noteBean;
    private String articleId;
    private String contentId;
    private int changeType;

    public int getWebViewHashCode() {
        return webViewHashCode;
    }

    /**
     * Returns this rather than a copy, so chained calls all modify one object.
     */
    public WebViewUpdateBean setWebViewHashCode(int webViewHashCode) {
        this.webViewHashCode = webViewHashCode;
        return this;
    }

    public int getActivityHashCode() {
        return activityHashCode;
    }

    public WebViewUpdateBean setActivityHashCode(int activityHashCode) {
        this.activityHashCode = activityHashCode;
        return this;
    }

    public int getType() {
        return type;
    }

    public WebViewUpdateBean setType(int type) {
        this.type = type;
        return this;
    }

    public NoteBean getNoteBean() {
        return noteBean;
    }

    public WebViewUpdateBean setNoteBean(NoteBean noteBean) {
        this.noteBean = noteBean;
        return this;
    }

    public String getArticleId() {
        return articleId;
    }

    public WebViewUpdateBean setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public WebViewUpdateBean setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public int getChangeType() {
        return changeType;
    }

    public WebViewUpdateBean setChangeType(int changeType) {
        this.changeType = changeType;
        return this;
    }

    @Override
    public String toString() {
        // A null noteBean prints as an empty value instead of "null", while null ids still print
        // as 'null' inside quotes.
        return "WebViewUpdateBean{" +
                "webViewHashCode=" + webViewHashCode +
                ", activityHashCode=" + activityHashCode +
                ", type=" + type +
                ", noteBean=" + (noteBean != null ? noteBean.toString() : "") +
                ", articleId='" + articleId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", changeType=" + changeType +
                '}';
    }
}
