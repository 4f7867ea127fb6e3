/*
 * Describes one content item as sent in JSON: its background images, title, content id, a media
 * URL, a watch image, author, type and a set of access flags. The access flags are VIP only, VIP
 * free, VIP type, limited free, subscribed, purchased and VIP expired. Every value is kept as a
 * raw string with plain getters and setters. Nothing is defaulted or interpreted here, so an
 * absent key reads back as null.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class LocalFileInfo {

    @SerializedName("background_img")
    private String backgroundImg;

    @SerializedName("small_background_img")
    private String smallBackgroundImg;

    @SerializedName("title")
    private String title;

    @SerializedName("content_id")
    private String contentId;

    /**
     * The key optional_media_key_full_url maps to this camel case field, and the value is stored
     * unchanged.
     */
    @SerializedName("optional_media_key_full_url")
    private String optionalMediaKeyFullUrl;

    @SerializedName("watch_image")
    private String watchImage;

    //作者
    @SerializedName("author")
    private String author;

    /**
     * These flags are strings, not booleans, so each caller must compare the text itself; this
     * class never decides their meaning.
     */
    @SerializedName("is_vip_only")
    private String isVipOnly;

    @SerializedName("is_vip_free")
    private String isVipFree;

    @SerializedName("vip_type")
    private String vipType;

    /**
     * type is kept as sent and is not checked against any fixed set of values.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("is_limited_free")
    private String isLimitedFree;

    @SerializedName("is_subscribed")
    private String isSubscribed;

    //是否购买过
    @SerializedName("is_purchased")
    private String isPurchased;

    //vip 是否过期
    @SerializedName("is_vip_expired")
    private String isVipExpired;

    public String getAuthor() {
        return author;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Returns the raw flag text or null, without parsing it.
     */
    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * Like the other flags, this one is null when the key is missing, which differs from an
     * explicit false value.
     */
    public String getIsVipExpired() {
        return isVipExpired;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public String getOptionalMediaKeyFullUrl() {
        return optionalMediaKeyFullUrl;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVipType() {
        return vipType;
    }

    public String getWatchImage() {
        return watchImage;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    /**
     * The content id is stored as given, with no null or empty check.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsVipExpired(String isVipExpired) {
        this.isVipExpired = isVipExpired;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setOptionalMediaKeyFullUrl(String optionalMediaKeyFullUrl) {
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setWatchImage(String watchImage) {
        this.watchImage = watchImage;
    }
}
