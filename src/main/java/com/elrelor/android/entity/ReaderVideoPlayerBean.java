/*
 * Holds a content id, an article id and an int operation type with plain getters and setters, and
 * has no JSON or parcel mapping.
 */
package com.elrelor.android.entity;

public class ReaderVideoPlayerBean {
    private String contentId;
    private String articleId;
    /**
     * A primitive, so it reads 0 until it is set.
     */
    private int optType;

    public String getArticleId() {
        return articleId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getOptType() {
        return optType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }
}
