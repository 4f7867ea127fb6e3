/*
 * Holds the fields of one content item for the home today section, mapped by Gson from the JSON
 * keys in the annotations. Membership, price and purchase flags are all kept as raw strings, and
 * nothing here interprets them. getAuthor is the only getter that alters a value on the way out;
 * every other getter returns its field as stored, null included.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class HomeTodayContentBean {


    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("author")
    private String author;

    /**
     * There are two separate image URLs, background_img and small_background_img, and neither
     * falls back to the other when it is missing.
     */
    @SerializedName("background_img")
    private String bgImg;

    @SerializedName("small_background_img")
    private String smallBgImg;

    @SerializedName("share_url")
    private String shareUrl;

    /**
     * The total is kept as a string, so callers must parse it before doing arithmetic.
     */
    @SerializedName("total_set")
    private String totalSet ;

    @SerializedName("update_time")
    private String updateTime;

    /**
     * Unlike shareUrl and vidoUrl, this value comes from the content_url key.
     */
    @SerializedName("content_url")
    private String contentUrl; //这一期内容对应的url

    /**
     * The field and its getter/setter use the spelling vidoUrl, but the JSON key is video_url;
     * callers must use the methods as spelled.
     */
    @SerializedName("video_url")
    private String vidoUrl;

    @SerializedName("recommend_reason")
    private String recomReason;

    @SerializedName("vip_type")
    private String vipType;

    @SerializedName("is_vip_free")
    private String isVipFree; //是否vip免费

    @SerializedName("is_vip_only")
    private String isVipOnly; //是否vip专享

    /**
     * The price is stored as text exactly as received, with no numeric parsing or currency
     * handling here.
     */
    @SerializedName("friend_vip_price")
    private String friendVipPrice;//好友会员价格

    @SerializedName("is_friend_vip")
    private String isFriendVip;//是否为好友会员

    @SerializedName("is_limited_free")
    private String isLimitedFree; //是否限时免费

    @SerializedName("is_purchased")
    private String isPurchased; //是否已经购买


    /**
     * A null author is turned into "" so it can be displayed or concatenated without a null check.
     * The field itself still holds null after setAuthor(null), and only this getter masks it.
     */
    public String getAuthor() {
        return author == null ? "" : author;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getFriendVipPrice() {
        return friendVipPrice;
    }

    public String getId() {
        return id;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public String getIsLimitedFree() {
        return isLimitedFree;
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

    public String getMediaType() {
        return mediaType;
    }

    public String getRecomReason() {
        return recomReason;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSmallBgImg() {
        return smallBgImg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVidoUrl() {
        return vidoUrl;
    }

    public String getVipType() {
        return vipType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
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

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setRecomReason(String recomReason) {
        this.recomReason = recomReason;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSmallBgImg(String smallBgImg) {
        this.smallBgImg = smallBgImg;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSet(String totalSet) {
        this.totalSet = totalSet;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVidoUrl(String vidoUrl) {
        this.vidoUrl = vidoUrl;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
