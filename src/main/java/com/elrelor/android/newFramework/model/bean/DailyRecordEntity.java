/*
 * Holds one daily record as Gson maps it from JSON: date parts, library and catalog ids, a media
 * link, an article's texts and counts, and several is_ flags, each a String filled from its
 * annotated key. The getters and setters only read and write the fields, with no checks, defaults
 * or conversion, so a key absent from the response stays null. The class is declared as an
 * IntentParams.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import app.card.IntentParams;

public class DailyRecordEntity implements IntentParams{
    /**
     * date_txt, date_year, date, date_day and month are five separate keys. None is computed from
     * another, so changing one through its setter leaves the rest as they were.
     */
    @SerializedName("date_txt")
    private String dateTxt;

    @SerializedName("date_year")
    private String dateYear;

    @SerializedName("date")
    private String date;

    @SerializedName("date_day")
    private String dateDay;

    @SerializedName("month")
    private String month;

    /**
     * The weekday comes as a Chinese and an English text, each from its own key.
     */
    @SerializedName("date_week_cn")
    private String dateWeekCn;

    @SerializedName("date_week_en")
    private String dateWeekEn;

    @SerializedName("share_url")
    private String shareUrl;

    /**
     * library_article_id, library_id and catalog_id are ids kept as text, so an id sent as the
     * JSON number 42 is stored as "42".
     */
    @SerializedName("library_article_id")
    private String libraryArticleId;

    @SerializedName("library_id")
    private String libraryId;

    @SerializedName("catalog_id")
    private String catalogId;

    @SerializedName("source_type")
    private String sourceType;

    /**
     * Kept as the string sent; nothing here checks that it is a URL.
     */
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;


    /**
     * id and type sit beside media_type and content_id. Each has its own key, and a record may
     * carry any mix of them with the others null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("content_id")
    private String contentId;
    /**
     * content_media_type_en and media_type_en are different keys with separate fields, so reading
     * one never returns the other's value.
     */
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;


    /**
     * article_id is distinct from library_article_id and id, and nothing links the three.
     */
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("author")
    private String author;
    /**
     * title, article_title and content_title come from three keys with no fallback between them. A
     * caller showing a heading has to pick which one to read and handle null for the others.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("content_title")
    private String contentTitle;
    /**
     * Counts arrive as text: a JSON 12 becomes "12", and a missing key leaves null. Incrementing a
     * count therefore needs a parse plus a null check, then setCommentCount or setLikeCount with
     * the new text.
     */
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("like_count")
    private String likeCount;

    /**
     * These flags keep the JSON value as text. Compare with the literal first, as in
     * "1".equals(getIsLiked()), since the field is null when the key is absent.
     */
    @SerializedName("is_liked")
    private String isLiked;
    @SerializedName("is_listen")
    private String isListen;
    @SerializedName("is_share_coupon")
    private String isShareCoupon;

    @SerializedName("is_women_today")
    private String isWomenToday;

    @SerializedName("is_women_act")
    private String isWomenAct;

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

    public String getCommentCount() {
        return commentCount;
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

    public String getDateDay() {
        return dateDay;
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

    public String getDateYear() {
        return dateYear;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public String getIsListen() {
        return isListen;
    }

    public String getIsShareCoupon() {
        return isShareCoupon;
    }

    public String getIsWomenAct() {
        return isWomenAct;
    }

    public String getIsWomenToday() {
        return isWomenToday;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getLikeCount() {
        return likeCount;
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

    public String getMonth() {
        return month;
    }

    public String getShareUrl() {
        return shareUrl;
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

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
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

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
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

    public void setDateYear(String dateYear) {
        this.dateYear = dateYear;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Changes only the flag; likeCount is left as it was, so a toggle that moves the count must
     * also call setLikeCount.
     */
    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setIsShareCoupon(String isShareCoupon) {
        this.isShareCoupon = isShareCoupon;
    }

    /**
     * is_women_act and is_women_today use the same keys as in DailyCalendarThumbEntity, but the
     * two classes share no code, so each holds its own copy.
     */
    public void setIsWomenAct(String isWomenAct) {
        this.isWomenAct = isWomenAct;
    }

    public void setIsWomenToday(String isWomenToday) {
        this.isWomenToday = isWomenToday;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Stores the link as given; nothing here rebuilds it from other fields.
     */
    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces only type; mediaType and the other kind fields keep their values.
     */
    public void setType(String type) {
        this.type = type;
    }

}
