/*
 * Carries the data for one share action as a flat set of text values: date parts, content and
 * article identity, media details and share links. Every field is a String that starts as null and
 * is set one at a time through setters that return the same instance. A caller can therefore build
 * the object in one chained expression and read it back through the matching getters. The class
 * does no cross-field checks, so any value, including null or empty text, is stored as given.
 */
package com.elrelor.android.entity.params;

import java.io.Serializable;

/**
 * Java serialization writes every field here because none is transient, and all are String, so the
 * whole object serializes. The stream version id is computed from the class shape, so adding,
 * removing or retyping fields stops instances serialized before the change from being read back.
 */
public class SignShareParams implements Serializable {

    /**
     * Date parts are held as separate preformatted strings, and nothing derives one from another.
     * The values of date, dateDay, month, dateYear and dateTxt agree only if the caller sets them
     * consistently.
     */
    private String date;
    private String dateDay;
    private String month;
    private String dateTxt;
    private String dateYear;
    private String dateWeekCn;
    private String dateWeekEn;

    /**
     * The content fields sit beside the article fields below, and the class does not link
     * contentId to articleId, so a caller may fill either group or both.
     */
    private String title;
    private String contentId;
    private String contentTitle;
    private String contentMediaTypeEn;
    private String sourceType;

    private String articleId;
    private String articleTitle;
    private String catalogId;
    private String id;
    /**
     * Flag-like fields such as this one, isWomenAct and isShareCoupon hold text rather than
     * booleans, so readers must compare strings and handle null when a flag was never set.
     */
    private String isWomenToday;

    private String introduction;
    private String author;
    private String isWomenAct;
    /**
     * This field, backgroundImg and shareUrl are stored exactly as passed, with no URL validation
     * or encoding.
     */
    private String mediaKeyFullUrl;
    /**
     * The todayDate field is independent of the date fields above, and nothing keeps the two in
     * step.
     */
    private String todayDate;
    private String mediaType;
    private String mediaTypeEn;
    private String isShareCoupon;
    private String backgroundImg;
    private String shareUrl;

    /**
     * Getters return the stored references directly, and each returns null for a field that was
     * never set.
     */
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

    public String getIsShareCoupon() {
        return isShareCoupon;
    }

    public String getIsWomenAct() {
        return isWomenAct;
    }

    public String getIsWomenToday() {
        return isWomenToday;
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

    public String getTodayDate() {
        return todayDate;
    }

    /**
     * Each setter overwrites one field and returns this. For example, new
     * SignShareParams().setArticleId(a).setTitle(t) yields one object with those two fields set
     * and all others null. Setting the same field again later replaces the earlier value.
     */
    public SignShareParams setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public SignShareParams setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
        return this;
    }

    public SignShareParams setAuthor(String author) {
        this.author = author;
        return this;
    }

    public SignShareParams setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public SignShareParams setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public SignShareParams setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public SignShareParams setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
        return this;
    }

    public SignShareParams setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public SignShareParams setDate(String date) {
        this.date = date;
        return this;
    }

    public SignShareParams setDateDay(String dateDay) {
        this.dateDay = dateDay;
        return this;
    }

    public SignShareParams setDateTxt(String dateTxt) {
        this.dateTxt = dateTxt;
        return this;
    }

    public SignShareParams setDateWeekCn(String dateWeekCn) {
        this.dateWeekCn = dateWeekCn;
        return this;
    }

    public SignShareParams setDateWeekEn(String dateWeekEn) {
        this.dateWeekEn = dateWeekEn;
        return this;
    }

    public SignShareParams setDateYear(String dateYear) {
        this.dateYear = dateYear;
        return this;
    }

    public SignShareParams setId(String id) {
        this.id = id;
        return this;
    }

    public SignShareParams setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    public SignShareParams setIsShareCoupon(String isShareCoupon) {
        this.isShareCoupon = isShareCoupon;
        return this;
    }

    public SignShareParams setIsWomenAct(String isWomenAct) {
        this.isWomenAct = isWomenAct;
        return this;
    }

    public SignShareParams setIsWomenToday(String isWomenToday) {
        this.isWomenToday = isWomenToday;
        return this;
    }

    public SignShareParams setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
        return this;
    }

    public SignShareParams setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public SignShareParams setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
        return this;
    }

    public SignShareParams setMonth(String month) {
        this.month = month;
        return this;
    }

    public SignShareParams setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public SignShareParams setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public SignShareParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public SignShareParams setTodayDate(String todayDate) {
        this.todayDate = todayDate;
        return this;
    }
}
