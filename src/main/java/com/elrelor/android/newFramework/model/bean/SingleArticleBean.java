/*
 * Holds one article as Gson reads it: fifteen String fields, each filled from the JSON key in its
 * @SerializedName and passed through unchanged by its getter and setter. No field is derived from
 * another and none is checked, so any key the JSON omits comes back as null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class SingleArticleBean {
    /**
     * Five separate id keys follow: article_id, content_id, catalog_id, library_id and
     * library_article_id. Each is its own String and may be null on its own, so code that needs a
     * particular id must use that id's getter and not another.
     */
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("library_id")
    private String libraryId;
    @SerializedName("library_article_id")
    private String libraryArticleId;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("summary")
    private String summary;
    @SerializedName("author")
    private String author;
    /**
     * image is a single String here, while images in FixedAlbumBean and image in
     * PurchaseHistoryBean are lists.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * media_type and media_type_en are two keys held in two fields; setting one does not change
     * the other.
     */
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * media_key_full_url is a separate field from link_url, and neither is built from the other
     * here.
     */
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    /**
     * source_type is raw text; compare it with the literal on the left of equals to avoid a
     * NullPointerException when the key is missing.
     */
    @SerializedName("source_type")
    private String sourceType;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
