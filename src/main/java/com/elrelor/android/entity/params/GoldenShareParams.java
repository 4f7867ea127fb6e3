/*
 * Holds the data behind a share card for a piece of content: card colors and background image; ids
 * and titles for the content, article and catalog; media keys and URLs; author and description;
 * lock and trial flags; and listening progress. Gson fills it or writes it using the snake_case
 * names in the annotations, and it implements Serializable so it can go into an Intent or Bundle
 * as a whole. There is no custom constructor, so Gson and callers start from the default one, and
 * each setter returns this so calls can be chained. No method derives one field from another, and
 * every getter returns exactly what was last set or deserialized.
 */
package com.elrelor.android.entity.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that id, and a stream written before the change no
 * longer reads back.
 */
public class GoldenShareParams implements Serializable {

    /**
     * The color fields are plain strings that nothing here parses or validates, so their format is
     * whatever the server or caller supplies.
     */
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("card_color")
    private String cardColor;
    @SerializedName("content_id")
    private String contentId;
    /**
     * mediaTypeEn and contentMediaTypeEn are filled from separate keys, and setting one never
     * changes the other.
     */
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("article_title")
    private String articleTitle;
    /**
     * isLock and isTrial are strings, not booleans, so any check must compare the text. Gson's
     * string adapter also accepts a JSON boolean or number here and stores its text form.
     */
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("desc_color")
    private String descColor;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    /**
     * mediaKey holds a key, while mediaKeyFullUrl and sampleMediaFullUrl hold full addresses. The
     * class never builds one from another, so each must be set on its own.
     */
    @SerializedName("media_key")
    private String mediaKey;
    @SerializedName("sample_media_full_url")
    private String sampleMediaFullUrl;
    @SerializedName("author")
    private String author;
    /**
     * Progress is also kept as text, so listenPercent and listenTime must be parsed before any
     * arithmetic, and a missing value stays null rather than 0.
     */
    @SerializedName("listen_percent")
    private String listenPercent;
    @SerializedName("desc")
    private String desc;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("listen_time")
    private String listenTime;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCardColor() {
        return cardColor;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescColor() {
        return descColor;
    }

    public String getId() {
        return id;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    public String getListenTime() {
        return listenTime;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Like every setter below, this assigns the field and returns the same instance, so a chain
     * such as new GoldenShareParams().setId(a).setType(b) modifies one object.
     */
    public GoldenShareParams setArticleId(String articleId) {
        this.articleId = articleId;

        return this;
    }

    public GoldenShareParams setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;

        return this;
    }

    public GoldenShareParams setAuthor(String author) {
        this.author = author;

        return this;
    }

    public GoldenShareParams setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;

        return this;
    }

    public GoldenShareParams setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;

        return this;
    }

    public GoldenShareParams setCardColor(String cardColor) {
        this.cardColor = cardColor;

        return this;
    }

    public GoldenShareParams setCatalogId(String catalogId) {
        this.catalogId = catalogId;

        return this;
    }

    public GoldenShareParams setContentId(String contentId) {
        this.contentId = contentId;

        return this;
    }

    public GoldenShareParams setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;

        return this;
    }

    public GoldenShareParams setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;

        return this;
    }

    public GoldenShareParams setDesc(String desc) {
        this.desc = desc;

        return this;
    }

    public GoldenShareParams setDescColor(String descColor) {
        this.descColor = descColor;

        return this;
    }

    public GoldenShareParams setId(String id) {
        this.id = id;

        return this;
    }

    public GoldenShareParams setIsLock(String isLock) {
        this.isLock = isLock;

        return this;
    }

    public GoldenShareParams setIsTrial(String isTrial) {
        this.isTrial = isTrial;

        return this;
    }

    public GoldenShareParams setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;

        return this;
    }

    public GoldenShareParams setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;

        return this;
    }

    public GoldenShareParams setListenTime(String listenTime) {
        this.listenTime = listenTime;

        return this;
    }

    public GoldenShareParams setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;

        return this;
    }

    public GoldenShareParams setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;

        return this;
    }

    public GoldenShareParams setMediaType(String mediaType) {
        this.mediaType = mediaType;

        return this;
    }

    public GoldenShareParams setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;

        return this;
    }

    public GoldenShareParams setSampleMediaFullUrl(String sampleMediaFullUrl) {
        this.sampleMediaFullUrl = sampleMediaFullUrl;

        return this;
    }

    public GoldenShareParams setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;

        return this;
    }

    public GoldenShareParams setType(String type) {
        this.type = type;

        return this;
    }
}
