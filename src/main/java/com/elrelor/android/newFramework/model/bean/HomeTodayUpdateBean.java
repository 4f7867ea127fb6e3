/*
 * Holds one entry of the home today update list, filled by Gson from the annotated JSON keys and
 * handed around as an IntentParams. Besides the JSON data it carries a local isEmpty flag that
 * marks placeholder entries. Dates, weekday names and flags such as trial and listened are plain
 * strings, and nothing here parses them or keeps them consistent with each other. There are
 * separate title, contentTitle and articleTitle values, and each is read only from its own key.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import app.card.IntentParams;

public class HomeTodayUpdateBean implements IntentParams {

    private boolean isEmpty; //占位用的空条目

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("source_type")
    private String sourceType;

    /**
     * This title is separate from content_title and article_title; none of the three falls back to
     * another when it is empty.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("is_trial")
    private String isTrial;

    // 音频或者视频的类型
    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;

    @SerializedName("media_type_en")
    private String mediaTypeEn;

    @SerializedName("article_id")
    private String articleId;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("catalog_id")
    private String catalogId;

    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;

    @SerializedName("desc")
    private String desc;

    @SerializedName("content_title")
    private String contentTitle;

    @SerializedName("background_img")
    private String backgroundImg;

    @SerializedName("article_title")
    private String articleTitle;

    /**
     * The same day is also kept as display text in dateTxt. Setting one does not update the other,
     * so both must be set together.
     */
    @SerializedName("date")
    private String date; //格式如:2017-07-29

    @SerializedName("date_txt")
    private String dateTxt; //格式如:7月29日

    /**
     * Kept as the raw string the server sends; any comparison to decide whether the item was
     * listened to happens in the caller.
     */
    @SerializedName("is_listen")
    private String isListen; //是否已听

    /**
     * The Chinese and English weekday names are independent strings with no link to date.
     */
    @SerializedName("date_week_cn")
    private String dateWeekCn; //星期几（中文）

    @SerializedName("date_week_en")
    private String dateWeekEn; //星期几（英文）

    @SerializedName("author")
    private String author; //作者

    /**
     * This id and libraryArticleId are stored separately from contentId and articleId, with no
     * mapping between the two sets.
     */
    @SerializedName("library_id")
    private String libraryId;

    @SerializedName("library_article_id")
    private String libraryArticleId;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundImg() {
        return backgroundImg;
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

    public String getDate() {
        return date;
    }

    public String getDateTxt() {
        return dateTxt;
    }

    public String getDateWeekCn() {
        return dateWeekCn;
    }

    public String getDateWeekEn() {
        return dateWeekEn;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getIsListen() {
        return isListen;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryId() {
        return libraryId;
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

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * This getter and setEmpty use the names isEmpty and empty rather than the field name, which
     * matters for code that looks them up by name.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTxt(String dateTxt) {
        this.dateTxt = dateTxt;
    }

    public void setDateWeekCn(String dateWeekCn) {
        this.dateWeekCn = dateWeekCn;
    }

    public void setDateWeekEn(String dateWeekEn) {
        this.dateWeekEn = dateWeekEn;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * This is the only way the placeholder flag becomes true besides a JSON key literally named
     * isEmpty.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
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

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
