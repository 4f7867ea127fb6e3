/*
 * Holds an article saved on the device, with its media link, size, duration, purchase and VIP
 * flags, an owning user id and a sort number. Eight String fields (articleId, catalogId,
 * contentId, duration, link, mediaSize, title, userId) are normalized: their getters return an
 * empty string for null and their setters store an empty string for null, while the other fields
 * pass values through unchanged. getArticleBean copies these values into a fresh ArticleBean
 * marked local, which is how this stored record is handed to code that works with ArticleBean.
 */
package com.elrelor.android.newFramework.model.bean;

import app.util.DateTimeUtils;

public class LocalArticleBean {

    //文章ID
    private String articleId;
    //富媒体内容ID
    private String contentId;
    //目录ID
    private String catalogId;
    //标题
    private String title;
    //时长(秒)
    private String duration;
    //文件大小
    private String mediaSize;
    //下载链接
    private String link;
    //文章类型
    private String type;
    //是否已购买
    private String isPurchased;
    //是否VIP免费
    private String isVipFree;
    //是否限定只有VIP可听
    private String isVipOnly;
    //分享文案
    private String shareDesc;
    //分享链接
    private String shareUrl;
    //是否可收听
    private String isListen;
    //下载链接(补充)
    private String optionalMediaKeyFullUrl;
    //评论数
    private String commentCount;
    //是否为限免
    private String isLimitedFree;

    private String userId;
    /**
     * Plain int ordering value, 0 when the no-argument constructor is used; getArticleBean does
     * not copy it.
     */
    private int sortNum;

    /**
     * Argument order differs from field order: sortNum and userId come right after link, before
     * type. With so many String parameters, swapped arguments still compile, so callers must match
     * this order exactly. Values are stored as given, nulls included; only the getters turn null
     * into empty strings for the eight normalized fields.
     */
    public LocalArticleBean(String articleId, String contentId, String catalogId, String title, String duration, String mediaSize, String link, int sortNum, String userId, String type, String isPurchased, String isVipFree, String isVipOnly, String shareDesc, String shareUrl, String isListen, String optionalMediaKeyFullUrl, String commentCount,String isLimitedFree) {
        this.articleId = articleId;
        this.contentId = contentId;
        this.catalogId = catalogId;
        this.title = title;
        this.duration = duration;
        this.mediaSize = mediaSize;
        this.link = link;
        this.sortNum = sortNum;
        this.userId = userId;
        this.type = type;
        this.isPurchased = isPurchased;
        this.isVipFree = isVipFree;
        this.isVipOnly = isVipOnly;
        this.shareDesc = shareDesc;
        this.shareUrl = shareUrl;
        this.isListen =isListen ;
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
        this.commentCount = commentCount;
        this.isLimitedFree = isLimitedFree;
    }

    /**
     * Leaves every field null and sortNum 0; the normalized getters still return empty strings,
     * e.g. getDuration() gives "" so getArticleBean skips the duration formatting.
     */
    public LocalArticleBean() {
    }

    /**
     * 获取投射ArticleBean
     */
    public ArticleBean getArticleBean() {
        // A new ArticleBean on every call, so changing the result does not change this record.
        ArticleBean articleBean = new ArticleBean();
        articleBean.setContentId(getContentId());
        articleBean.setArticleId(getArticleId());
        articleBean.setTitle(getTitle());
        articleBean.setUserId(getUserId());
        articleBean.setCatalogId(getCatalogId());
        articleBean.setMediaSize(getMediaSize());
        // The stored download link becomes the ArticleBean's full media URL;
        // optionalMediaKeyFullUrl, commentCount, isLimitedFree and sortNum are not copied.
        articleBean.setMediaKeyFullUrl(getLink());
        articleBean.setDuration(getDuration());
        // Content type is always "0" for beans built here, independent of the type field, which is
        // copied separately below.
        articleBean.setContentType("0");
        // Duration is in seconds and is converted to milliseconds. For example, "90" gives 90000
        // ms. An empty duration leaves durationStr unset. Long.valueOf throws NumberFormatException
        // for non-numeric text, so a non-empty duration must hold a plain integer string.
        if (!getDuration().isEmpty()) {
            articleBean.setDurationStr(DateTimeUtils.formatDuration(Long.valueOf(getDuration()) * 1000L));
        }
        articleBean.setType(getType());
        articleBean.setIsPurchased(getIsPurchased());
        articleBean.setIsVipFree(getIsVipFree());
        articleBean.setIsVipOnly(getIsVipOnly());
        articleBean.setShareUrl(getShareUrl());
        // Always true here, so every ArticleBean built from this class is flagged local.
        articleBean.setLocal(true);
        articleBean.setShareDesc(getShareDesc());
        articleBean.setIsListen(getIsListen());
        return articleBean;
    }

    public String getArticleId() {
        return articleId == null ? "" : articleId;
    }

    public String getCatalogId() {
        return catalogId == null ? "" : catalogId;
    }

    /**
     * Not normalized: may return null, unlike getArticleId and the other empty-string getters.
     */
    public String getCommentCount() {
        return this.commentCount;
    }

    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public String getIsListen() {
        return isListen;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getMediaSize() {
        return mediaSize == null ? "" : mediaSize;
    }

    /**
     * This extra download link stays on this bean only and may be null.
     */
    public String getOptionalMediaKeyFullUrl() {
        return this.optionalMediaKeyFullUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return this.userId == null ? "" : this.userId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId == null ? "" : articleId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId == null ? "" : catalogId;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId == null ? "" : contentId;
    }

    public void setDuration(String duration) {
        this.duration = duration == null ? "" : duration;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setLink(String link) {
        this.link = link == null ? "" : link;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize == null ? "" : mediaSize;
    }

    public void setOptionalMediaKeyFullUrl(String optionalMediaKeyFullUrl) {
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }
}
