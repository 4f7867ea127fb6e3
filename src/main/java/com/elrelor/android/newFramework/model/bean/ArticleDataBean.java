/*
 * Holds article data that Gson parses from JSON, one field per @SerializedName key, with plain
 * getters and setters and no other logic. Every field is a String, including comment_count and
 * status, so no value is converted or checked on the way in.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The class declares no constructor, so Gson uses the implicit no-arg one, and each field stays
 * null until a matching key is read.
 */
public class ArticleDataBean {
    @SerializedName("article_id")
    private String articleId;
    /**
     * isTrial is a String rather than a boolean. Callers compare its text, and a missing key
     * leaves null.
     */
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("type")
    private String type;
    /**
     * sampleMediaFullUrl and mediaKeyFullUrl come from their own keys, separate from media_key.
     * This class does not derive one from another, so each is null unless the JSON carries it.
     */
    @SerializedName("sample_media_full_url")
    private String sampleMediaFullUrl;
    @SerializedName("media_key")
    private String mediaKey;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * Because commentCount is a String, Gson stores a JSON number as its text. Any arithmetic
     * needs a parse by the caller that handles both null and non-numeric text.
     */
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("title")
    private String title;
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;
    /**
     * mediaFiles is declared as a String, so a JSON array or object under media_files makes Gson's
     * parse fail instead of filling this field.
     */
    @SerializedName("media_files")
    private String mediaFiles;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("content_id")
    private String contentId;
    /**
     * media_type, media_type_en and content_media_type_en arrive as independent Strings, and no
     * consistency between them is enforced here.
     */
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("status")
    private String status;

    public String getArticleId() {
        return articleId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getMediaFiles() {
        return mediaFiles;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getSampleMediaFullUrl() {
        return sampleMediaFullUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setMediaFiles(String mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setSampleMediaFullUrl(String sampleMediaFullUrl) {
        this.sampleMediaFullUrl = sampleMediaFullUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
