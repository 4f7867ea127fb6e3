/*
 * Carries one group record, including titles, author, status, several prices and a set of is_
 * flags, filled by Gson from the JSON keys on each field and passed between Android components as
 * a Parcelable. All twenty-four fields are Strings, so this class does no numeric or boolean
 * conversion. writeToParcel and the Parcel constructor, reached through CREATOR, walk the fields
 * in the same fixed order, which must stay aligned. Only getFriendVipPrice and getIsFriendVip
 * replace null with an empty string, and every other getter returns the stored value, null
 * included.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupEntity implements Parcelable {
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("author")
    private String author;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * Flag fields like this one are Strings, not booleans. The class never interprets their
     * values, and a missing key leaves null.
     */
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("type")
    private String type;
    /**
     * The price fields, this one plus promotionPrice, friendVipPrice and vipPrice, are text as
     * received. Any arithmetic or comparison needs parsing first.
     */
    @SerializedName("complete_class_price")
    private String completeClassPrice;
    @SerializedName("is_promotion")
    private String isPromotion;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("promotion_desc")
    private String promotionDesc;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("new_article_title")
    private String newArticleTitle;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("setting_title")
    private String settingTitle;
    @SerializedName("is_presell")
    private String isPresell;
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("vip_price")
    private String vipPrice;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("is_vip_only")
    private String isVipOnly;

    /**
     * Android finds this CREATOR to rebuild instances. createFromParcel hands each parcel to the
     * Parcel constructor, and newArray only allocates the array.
     */
    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel in) {
            return new GroupEntity(in);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(author);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(isPurchased);
        dest.writeString(type);
        dest.writeString(completeClassPrice);
        dest.writeString(isPromotion);
        dest.writeString(promotionPrice);
        dest.writeString(promotionDesc);
        dest.writeString(smallBackgroundImg);
        dest.writeString(newArticleTitle);
        dest.writeString(mediaType);
        dest.writeString(mediaTypeEn);
        dest.writeString(settingTitle);
        dest.writeString(isPresell);
        dest.writeString(isFriendVip);
        dest.writeString(friendVipPrice);
        dest.writeString(vipType);
        dest.writeString(isVipFree);
        dest.writeString(vipPrice);
        dest.writeString(isSubscribed);
        dest.writeString(isVipOnly);
    }

    /**
     * Gson builds objects through this no-arg constructor, so any field whose key is absent stays
     * null.
     */
    public GroupEntity() {
    }

    /**
     * Reads the strings back in writeToParcel's order. Since every slot is a string, a misordering
     * would not throw; it would silently put values into the wrong fields.
     */
    public GroupEntity(Parcel in) {
        contentId = in.readString();
        author = in.readString();
        status = in.readString();
        title = in.readString();
        subtitle = in.readString();
        isPurchased = in.readString();
        type = in.readString();
        completeClassPrice = in.readString();
        isPromotion = in.readString();
        promotionPrice = in.readString();
        promotionDesc = in.readString();
        smallBackgroundImg = in.readString();
        newArticleTitle = in.readString();
        mediaType = in.readString();
        mediaTypeEn = in.readString();
        settingTitle = in.readString();
        isPresell = in.readString();
        isFriendVip = in.readString();
        friendVipPrice = in.readString();
        vipType = in.readString();
        isVipFree = in.readString();
        vipPrice = in.readString();
        isSubscribed = in.readString();
        isVipOnly = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthor() {
        return author;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public String getContentId() {
        return contentId;
    }

    public String getFriendVipPrice() {
        // Returns "" instead of null when "friend_vip_price" was missing or null. A null passed to
        // setFriendVipPrice also reads back as "".
        return friendVipPrice == null ? "" : friendVipPrice;
    }

    public String getIsFriendVip() {
        // Follows the same null-to-empty rule as getFriendVipPrice: an absent "is_friend_vip"
        // reads as "", while getIsVipOnly and the other flag getters return null.
        return isFriendVip == null ? "" : isFriendVip;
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

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getNewArticleTitle() {
        return newArticleTitle;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getSettingTitle() {
        return settingTitle;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getVipType() {
        return vipType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setFriendVipPrice(String friendVipPrice) {
        // Stores the value unchanged, null included. The empty-string substitution happens only on
        // read, so a parcel still carries null.
        this.friendVipPrice = friendVipPrice;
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

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setNewArticleTitle(String newArticleTitle) {
        this.newArticleTitle = newArticleTitle;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setSettingTitle(String settingTitle) {
        this.settingTitle = settingTitle;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
