/*
 * Maps one search result entry from JSON through Gson, adding content, pricing, promotion, VIP and
 * subscription fields on top of what BroadcastData provides. Every field here is a String,
 * including flags, prices, the index and weight, so any numeric comparison needs parsing by the
 * caller. Getters and setters pass values straight through with no defaults, so any absent key
 * comes back as null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson also reads fields declared in superclasses, so one JSON object fills both BroadcastData's
 * fields and the ones below.
 */
public class BroadcastSearchBean extends BroadcastData{

    @SerializedName("content_name")
    private String contentName;
    /**
     * Bound to data_type only, without the dataType and type alternates used in BroadcastDataBean;
     * type has its own field below.
     */
    @SerializedName("data_type")
    private String dataType;
    /**
     * friend_vip_price, price and promotion_price are kept as the text the server sends, so
     * decimals and formatting survive unchanged.
     */
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("index")
    private String index;
    /**
     * Gson's String adapter also accepts JSON numbers and booleans, so a flag sent as 1 or true is
     * stored as "1" or "true"; the is_* fields can hold either form.
     */
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    @SerializedName("is_presell")
    private String isPresell;
    @SerializedName("is_promotion")
    private String isPromotion;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * Bound to presell_time even though the field and its accessors are spelled presllTime;
     * renaming the Java field leaves the JSON key unchanged while the annotation stays.
     */
    @SerializedName("presell_time")
    private String presllTime;
    @SerializedName("price")
    private String price;
    @SerializedName("promotion_desc")
    private String promotionDesc;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * top and weight are strings too; ordering by weight means parsing it first, since "10" sorts
     * before "9" as text.
     */
    @SerializedName("top")
    private String top;
    @SerializedName("type")
    private String type;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("weight")
    private String weight;

    public String getContentName() {
        return contentName;
    }

    /**
     * Returns null when the key is absent; unlike BroadcastDataBean.getDataType there is no
     * empty-string fallback.
     */
    public String getDataType() {
        return dataType;
    }

    public String getFriendVipPrice() {
        return friendVipPrice;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public String getIsPresell() {
        return isPresell;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getPresllTime() {
        return presllTime;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public String getVipType() {
        return vipType;
    }

    public String getWeight() {
        return weight;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setIsPresell(String isPresell) {
        this.isPresell = isPresell;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setPresllTime(String presllTime) {
        this.presllTime = presllTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
