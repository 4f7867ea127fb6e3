/*
 * Holds one DLNA item, described by host, catalog, document id, title, type, content type and a
 * lock marker, all as strings mapped from JSON keys. Setters return this, so a bean can be built
 * in one chained expression such as new DlnaDataBean().setHostId(h).setDocId(d).
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * dlna 接口返回的数据格式
 */
public class DlnaDataBean implements Serializable{

    @SerializedName("host_id")
    private String hostId;  // host_id
    @SerializedName("catalog_id")
    private String catalogId;   // 目录id
    /**
     * The JSON key part_id fills docId, so the getter and setter names do not match the JSON key.
     */
    @SerializedName("part_id")
    private String docId;   // 文本doc_id
    @SerializedName("title")
    private String title;   // 文本title
    @SerializedName("type")
    private String type;     // type
    @SerializedName("content_type")
    private String contentType;     // content_type
    /**
     * isLock is a string, so callers compare its text rather than test a boolean.
     */
    @SerializedName("is_lock")
    private String isLock;     // 是否锁定

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDocId() {
        return docId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Returning this lets the setters chain; each setter only overwrites its own field and does no
     * validation.
     */
    public DlnaDataBean setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public DlnaDataBean setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public DlnaDataBean setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public DlnaDataBean setHostId(String hostId) {
        this.hostId = hostId;
        return this;
    }

    public DlnaDataBean setIsLock(String isLock) {
        this.isLock = isLock;
        return this;
    }

    public DlnaDataBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public DlnaDataBean setType(String type) {
        this.type = type;
        return this;
    }
}
