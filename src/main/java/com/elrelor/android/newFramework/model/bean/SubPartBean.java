/*
 * Holds one part record mapped from JSON by Gson, mixing String and int fields with no logic
 * beyond accessors. The int fields (listenTime, listenPercent, isTrial, sortNumber,
 * lastListenTime) stay 0 when their keys are absent, so 0 cannot be told apart from missing; the
 * other fields stay null. Several keys overlap with SubInfoBean.ArticleListBean but are typed
 * differently here, so the two classes read the same JSON differently. Price, lock and VIP values
 * are kept as raw Strings for callers to interpret.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class SubPartBean {
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("duration")
    private String duration;
    @SerializedName("media_size")
    private String mediaSize;
    @SerializedName("duration_str")
    private String durationStr;
    /**
     * Gson accepts a JSON number or a quoted whole number here, but a fractional or non-numeric
     * value makes parsing of the whole object fail.
     */
    @SerializedName("listen_time")
    private int listenTime;
    /**
     * Stored exactly as sent; no check keeps it within 0 to 100.
     */
    @SerializedName("listen_percent")
    private int listenPercent;
    @SerializedName("is_listen")
    private String isListen;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("content_url")
    private String contentUrl;
    /**
     * Unlike the String is_ flags around it, this one is an int, so it must be compared with a
     * number rather than a string.
     */
    @SerializedName("is_trial")
    private int isTrial;
    @SerializedName("is_part_charge")
    private String isPartCharge;
    /**
     * Prices are kept as text, so nothing is rounded or validated here; any arithmetic must first
     * parse them.
     */
    @SerializedName("part_original_price")
    private String partOriginalPrice;
    @SerializedName("part_price")
    private String partPrice;
    @SerializedName("is_part_buy")
    private String isPartBuy;
    @SerializedName("is_lock")
    private String isLock;
    /**
     * Only stored; this class never orders parts by it.
     */
    @SerializedName("sort_number")
    private int sortNumber;
    @SerializedName("is_vip_expired")
    private String isVipExpired;
    @SerializedName("media_key")
    private String mediaKey;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    /**
     * Read from its own key; nothing here falls back to it when the other media URL is empty.
     */
    @SerializedName("optional_media_key_full_url")
    private String optionalMediaKeyFullUrl;
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;
    @SerializedName("part_charge_text")
    private String partChargeText;
    @SerializedName("is_part_discount")
    private String isPartDiscount;
    @SerializedName("vip_type")
    private String vipType;
    /**
     * The field name differs from its key last_listened_time, so only this annotation links them;
     * it is a separate value from listen_time above.
     */
    @SerializedName("last_listened_time")
    private int lastListenTime;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getContentId() {
        return contentId;
    }

    public String getDuration() {
        return duration;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public int getListenTime() {
        return listenTime;
    }

    public int getListenPercent() {
        return listenPercent;
    }

    public String getIsListen() {
        return isListen;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public String getIsPartCharge() {
        return isPartCharge;
    }

    public String getPartOriginalPrice() {
        return partOriginalPrice;
    }

    public String getPartPrice() {
        return partPrice;
    }

    public String getIsPartBuy() {
        return isPartBuy;
    }

    public String getIsLock() {
        return isLock;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public String getIsVipExpired() {
        return isVipExpired;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getOptionalMediaKeyFullUrl() {
        return optionalMediaKeyFullUrl;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getPartChargeText() {
        return partChargeText;
    }

    public String getIsPartDiscount() {
        return isPartDiscount;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Returns 0 both when the key was absent and when the JSON sent 0.
     */
    public int getLastListenTime() {
        return lastListenTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public void setListenPercent(int listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public void setIsPartCharge(String isPartCharge) {
        this.isPartCharge = isPartCharge;
    }

    public void setPartOriginalPrice(String partOriginalPrice) {
        this.partOriginalPrice = partOriginalPrice;
    }

    public void setPartPrice(String partPrice) {
        this.partPrice = partPrice;
    }

    public void setIsPartBuy(String isPartBuy) {
        this.isPartBuy = isPartBuy;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setIsVipExpired(String isVipExpired) {
        this.isVipExpired = isVipExpired;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setOptionalMediaKeyFullUrl(String optionalMediaKeyFullUrl) {
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setPartChargeText(String partChargeText) {
        this.partChargeText = partChargeText;
    }

    public void setIsPartDiscount(String isPartDiscount) {
        this.isPartDiscount = isPartDiscount;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setLastListenTime(int lastListenTime) {
        this.lastListenTime = lastListenTime;
    }
}
