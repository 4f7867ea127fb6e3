/*
 * Holds one content entry with its pricing and access flags as Gson maps them from JSON, plus an
 * unannotated itemType that tags the entry as a book or a footer. Every price and every is_ flag
 * is kept as a string, so checks such as whether an item is purchased are string comparisons done
 * by callers. Unlike the invoice beans, getItemType returns the raw field, which is null until
 * set.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class LimitContentBean {
    /**
     * No annotation binds it to a key, so after parsing it stays null unless the JSON has a key
     * spelled itemType; set it before relying on getItemType.
     */
    private ItemType itemType;

    @SerializedName("article_title")
    private String articleTitle;

    @SerializedName("author")
    private String author;

    /**
     * author_id and author_ids are separate keys, both strings; this class neither splits
     * authorIds into parts nor checks it against authorId.
     */
    @SerializedName("author_id")
    private String authorId;

    @SerializedName("author_ids")
    private String authorIds;

    /**
     * Prices are raw strings and a missing key leaves null, so any numeric parsing must cope with
     * null and non-numeric text.
     */
    @SerializedName("complete_class_price")
    private String completeClassPrice;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("content_title")
    private String contentTitle;

    @SerializedName("friend_vip_price")
    private String friendVipPrice;

    /**
     * The is_ flags arrive as strings, not booleans, and are passed through untouched; which
     * values count as set is decided wherever they are read.
     */
    @SerializedName("is_friend_vip")
    private String isFriendVip;

    @SerializedName("is_limited_free")
    private String isLimitedFree;

    @SerializedName("is_promotion")
    private String isPromotion;

    @SerializedName("is_purchased")
    private String isPurchased;

    @SerializedName("is_vip_free")
    private String isVipFree;

    @SerializedName("is_vip_only")
    private String isVipOnly;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("promotion_desc")
    private String promotionDesc;

    @SerializedName("promotion_price")
    private String promotionPrice;

    @SerializedName("small_background_img")
    private String smallBackgroundImg;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("type")
    private String type;

    @SerializedName("vip_type")
    private String vipType;

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorIds() {
        return authorIds;
    }

    public void setAuthorIds(String authorIds) {
        this.authorIds = authorIds;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getFriendVipPrice() {
        return friendVipPrice;
    }

    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * May return null, with no fallback constant, so a switch on the result throws
     * NullPointerException for a bean whose type was never set.
     */
    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * Only two kinds and no default constant, which is why an unset item type has nothing to fall
     * back to.
     */
    public enum ItemType {
        TypeFooter,
        TypeBook;
    }
}
