/*
 * Plain in-memory holder for an article refresh request, with ids, detail JSON text, a content
 * type, a code and two flags, built with chained setters that each return this. It has no JSON
 * annotations and is not Parcelable.
 */
package com.elrelor.android.entity;

public class ArticleRefreshEntity {
    private String docId;
    private String catalogId;
    private String hostId;
    private String detailJson;
    private String contentType;
    /**
     * Primitive fields default to 0 and false when no setter is called, so an unset code cannot be
     * told apart from an explicit 0.
     */
    private int code;
    private boolean isVideo;
    private boolean isRefreshAll;

    public String getCatalogId() {
        return catalogId;
    }

    public int getCode() {
        return code;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDetailJson() {
        return detailJson;
    }

    public String getDocId() {
        return docId;
    }

    public String getHostId() {
        return hostId;
    }

    public boolean isRefreshAll() {
        return isRefreshAll;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Fluent setter: for example new
     * ArticleRefreshEntity().setDocId(id).setCode(1).setRefreshAll(true) sets three fields in one
     * expression.
     */
    public ArticleRefreshEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public ArticleRefreshEntity setCode(int code) {
        this.code = code;
        return this;
    }

    public ArticleRefreshEntity setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ArticleRefreshEntity setDetailJson(String detailJson) {
        this.detailJson = detailJson;
        return this;
    }

    public ArticleRefreshEntity setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public ArticleRefreshEntity setHostId(String hostId) {
        this.hostId = hostId;
        return this;
    }

    public ArticleRefreshEntity setRefreshAll(boolean refreshAll) {
        isRefreshAll = refreshAll;
        return this;
    }

    public ArticleRefreshEntity setVideo(boolean video) {
        isVideo = video;
        return this;
    }
}
