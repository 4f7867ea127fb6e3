/*
 * Holds one content item as Gson maps it from a JSON object: each annotated field takes the value
 * under its key, and the getters and setters only read and write fields, with no checks or
 * conversion. Every id, flag, price and time is a String, so a JSON 1 becomes "1" and true becomes
 * "true", and a key absent from the response leaves its field null. Four fields carry no
 * @SerializedName: three booleans that start false, and an item type that starts as
 * BramevioBean.ItemType.TypeContent.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class ContentDataBean {
    @SerializedName("content_url")
    private String contentUrl;

    /**
     * content_id and data_id are separate keys with separate fields, and neither getter falls back
     * to the other when its own value is null.
     */
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("data_id")
    private String dataId;
    /**
     * author_id, author_ids, authors and author are four keys kept apart. author_ids is one
     * String, so any splitting into single ids is up to the caller.
     */
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("media_type")
    private String mediaType;
    /**
     * media_type and media_type_en are filled independently, and nothing keeps them in step.
     */
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("jump_url")
    private String jumpUrl;
    /**
     * name, title and subtitle come from three keys with no fallback between them, so a missing
     * name stays null even when title is present.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("books_desc")
    private String booksDesc;
    @SerializedName("authors")
    private String authors;
    @SerializedName("background_img")
    private String backgroundImg;
    /**
     * This and the other is_ flags hold the JSON value as text. Test them with the literal first,
     * as in "1".equals(getIsVipOnly()), because an absent key leaves null and calling equals on
     * null would throw.
     */
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    @SerializedName("is_limited_free")
    private String isLimitedFree;
    @SerializedName("is_vip_free")
    private String isVipFree;

    //延期发布的字段
    @SerializedName("online_status")
    private String onlineStatus;
    /**
     * Kept as the raw text sent; nothing here parses it as a time or compares it with the clock.
     */
    @SerializedName("presell_time")
    private String presellTime;
    @SerializedName("status_cn")
    private String statusCn;
    @SerializedName("time_cn")
    private String timeCn;

    @SerializedName("small_background_img")
    private String smallBackgroundImg;

    @SerializedName("type")
    private String type;

    @SerializedName("is_new")
    private String isNew;
    @SerializedName("salon_id")
    private String salonId;

    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("video_poster")
    private String videoPoster;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("is_purchased")
    private String isPurchased;
    /**
     * Prices are text as well: a JSON 9.9 arrives as "9.9" and is never parsed here, so arithmetic
     * on it needs a parse that copes with null and non-numeric text.
     */
    @SerializedName("sale_price")
    private String salePrice;
    @SerializedName("origin_price")
    private String originPrice;
    @SerializedName("complete_class_price")
    @Deprecated
    private String completeClassPrice;
    @SerializedName("is_promotion")
    private String isPromotion;
    @SerializedName("promotion_desc")
    private String promotionDesc;
    @SerializedName("promotion_price")
    private String promotionPrice;
    /**
     * friend_vip_price is stored apart from is_friend_vip, and nothing ties the price to the flag.
     */
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("is_presell")
    private String isPresell;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("toast")
    private String toast;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("nice_id")
    private String niceId;
    @SerializedName("time")
    private String time;

    /**
     * 列表展示用的本地状态，不参与序列化
     */
    private boolean isFirstItem;//第一行
    /**
     * Starts false, as do isFirstItem and isDealWithBottom. Nothing in this class recomputes these
     * flags when items move, so whoever reorders items has to set them again.
     */
    private boolean isLastItem; //最后一行
    private boolean isDealWithBottom;

    /**
     * Gson builds the object through the implicit no-argument constructor, which runs this
     * initializer, so a parsed item starts as TypeContent.
     */
    private BramevioBean.ItemType contentType = BramevioBean.ItemType.TypeContent;

    @SerializedName("author")
    private String author;
    @SerializedName("title")
    private String title;
    @SerializedName("author_ids")
    private String authorIds;

    /**
     * Getters return the stored value as is: an absent key gives null here, never a default text.
     */
    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorIds() {
        return authorIds;
    }

    public String getAuthors() {
        return authors;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBooksDesc() {
        return booksDesc;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * This is the only property that is neither a String nor a boolean. It reports the
     * initializer's value until setContentType stores another.
     */
    public BramevioBean.ItemType getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDataId() {
        return dataId;
    }

    public String getFriendVipPrice() {
        return friendVipPrice;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getIsPresell() {
        return isPresell;
    }

    /**
     * is_promotion, promotion_price and promotion_desc are read separately. Showing a promotion
     * means checking the flag yourself, since each getter returns whatever the JSON held.
     */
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

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getName() {
        return name;
    }

    public String getNiceId() {
        return niceId;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPresellTime() {
        return presellTime;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalonId() {
        return salonId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * time and time_cn are two keys kept as given; neither is derived from the other.
     */
    public String getTime() {
        return time;
    }

    public String getTimeCn() {
        return timeCn;
    }

    public String getTitle() {
        return title;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Returns the JSON type text, which is separate from getContentType; neither one updates the
     * other.
     */
    public String getType() {
        return type;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVipType() {
        return vipType;
    }

    public boolean isDealWithBottom() {
        return isDealWithBottom;
    }

    /**
     * Shares its name with the field isFirstItem. Java keeps method and field names apart, so this
     * simply returns the field.
     */
    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    /**
     * Setters store the argument as given, with no trimming or null check, so passing null clears
     * a parsed value.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorIds(String authorIds) {
        this.authorIds = authorIds;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBooksDesc(String booksDesc) {
        this.booksDesc = booksDesc;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Takes null without a check, after which getContentType returns null.
     */
    public void setContentType(BramevioBean.ItemType contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /**
     * The bean-style name drops the is prefix that the field keeps; the same holds for
     * setFirstItem and setLastItem.
     */
    public void setDealWithBottom(boolean dealWithBottom) {
        isDealWithBottom = dealWithBottom;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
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

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNiceId(String niceId) {
        this.niceId = niceId;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPresellTime(String presellTime) {
        this.presellTime = presellTime;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalonId(String salonId) {
        this.salonId = salonId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setStatusCn(String statusCn) {
        this.statusCn = statusCn;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeCn(String timeCn) {
        this.timeCn = timeCn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Changes only type; contentType keeps its value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    /**
     * video_url and video_poster are independent, so setting one leaves the other unchanged.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Like every setter here, stores the value without checking it against any other field.
     */
    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
