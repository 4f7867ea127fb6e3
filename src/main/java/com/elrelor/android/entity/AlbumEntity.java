/*
 * Describes one content item inside an album: ids, titles, images, media type in two forms, and
 * purchase, promotion, presale, subscription, collection and VIP values. All of them are strings
 * that Gson maps from JSON keys. The same object is both a Gson target and a Parcelable, and
 * AlbumDetailEntity parcels lists of it through writeTypedList and AlbumEntity.CREATOR.
 * writeToParcel and the Parcel constructor walk the same 25 strings in one fixed order that
 * differs from the field declaration order, so the two must be edited together.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class AlbumEntity implements Parcelable {

    // No validation is done; a null stays null through both Gson and the parcel.
    @SerializedName("content_id")
    private String contentId; //内容id
    @SerializedName("author")
    private String author; //作者
    @SerializedName("title")
    private String title; //标题

    // Parcelled sixteenth, after mediaType, although it is declared before it.
    @SerializedName("media_type_en")
    private String mediaTypeEn;   //媒体类型 英文

    // Declared fifth but parcelled seventh, after subtitle.
    @SerializedName("type")
    private String type; //类型


    @SerializedName("small_background_img")
    private String smallBackgroundImg;//背景图 小
    @SerializedName("big_background_img")
    private String bigBackgroundImg;//背景图 大
    @SerializedName("subtitle")
    private String subtitle;//副标题
    // Like the other is_ fields, a raw string rather than a boolean, so any meaning is left to the
    // code that reads it.
    @SerializedName("is_purchased")
    private String isPurchased;//是否购买
    // Prices are stored as the strings received, with no number parsing, so their formats pass
    // through unchanged.
    @SerializedName("promotion_price")
    private String promotionPrice;//促销价格
    @SerializedName("promotion_desc")
    private String promotionDesc;//促销描述
    @SerializedName("complete_class_price")
    private String completeClassPrice;//完课价格
    @SerializedName("is_promotion")
    private String isPromotion;//是否促销
    @SerializedName("video_poster")
    private String videoPoster;//视频封面
    @SerializedName("is_collected")
    private String isCollected;//是否收藏
    @SerializedName("media_type")
    private String mediaType;   //媒体类型 中文

    // Parcelled right after mediaTypeEn, starting the block of presale, friend VIP, VIP and
    // limited-free values at the end of the parcel.
    @SerializedName("is_presell")
    private String isPresell;
    /**
     * 是否是友情vip
     */


    @SerializedName("is_friend_vip")
    private String isFriendVip;
    // Parcelled directly after isFriendVip and before vipType.
    @SerializedName("friend_vip_price")
    private String friendVipPrice;

    /**
     * vip类型
     */
    @SerializedName("vip_type")
    private String vipType;


    /**
     * 是否vip免费
     */

    @SerializedName("is_vip_free")
    private String isVipFree;


    /**
     * vip价格
     */
    @SerializedName("vip_price")
    private String vipPrice;


    /**
     * 是否订阅
     */

    @SerializedName("is_subscribed")
    private String isSubscribed;

    /**
     * 是否是vip专享
     */
    @SerializedName("is_vip_only")
    private String isVipOnly;

    /**
     * 是否是限免
     */
    @SerializedName("is_limited_free")
    private String isLimitedFree;

    // The getters and setters below store and return the strings as they are; none of them
    // converts null.
    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public String getFriendVipPrice() {
        return friendVipPrice;
    }

    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }


    public String getIsPresell() {
        return isPresell;
    }

    public void setIsPresell(String isPresell) {
        this.isPresell = isPresell;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    // Lets Gson build an instance before it fills the fields from the JSON keys; every field
    // starts null.
    public AlbumEntity() {
    }

    // Zero because the parcel holds only strings and no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // Reads the 25 strings in the order writeToParcel writes them; readString gives back null
    // wherever null was written, so nulls survive the round trip.
    public AlbumEntity(Parcel in) {
        contentId = in.readString();
        author = in.readString();
        title = in.readString();
        smallBackgroundImg = in.readString();
        bigBackgroundImg = in.readString();
        subtitle = in.readString();
        type = in.readString();
        isPurchased = in.readString();
        promotionPrice = in.readString();
        promotionDesc = in.readString();
        completeClassPrice = in.readString();
        isPromotion = in.readString();
        videoPoster = in.readString();
        isCollected = in.readString();
        // mediaType is read before mediaTypeEn here, the reverse of their declaration order.
        mediaType = in.readString();
        mediaTypeEn = in.readString();
        isPresell = in.readString();
        isFriendVip = in.readString();
        friendVipPrice = in.readString();
        vipType = in.readString();
        isVipFree = in.readString();
        vipPrice = in.readString();
        isSubscribed = in.readString();
        isVipOnly = in.readString();
        // Last value in the parcel; a new field has to be read after it and written after
        // isLimitedFree in writeToParcel.
        isLimitedFree = in.readString();
    }

    // AlbumDetailEntity passes this to createTypedArrayList to build each list element, and
    // Android also finds it by name for single objects.
    public static final Creator<AlbumEntity> CREATOR = new Creator<AlbumEntity>() {
        @Override
        public AlbumEntity createFromParcel(Parcel in) {
            return new AlbumEntity(in);
        }

        @Override
        public AlbumEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new AlbumEntity[size];
        }
    };

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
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

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public String getBigBackgroundImg() {
        return bigBackgroundImg;
    }

    public void setBigBackgroundImg(String bigBackgroundImg) {
        this.bigBackgroundImg = bigBackgroundImg;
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

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    // Mirrors the Parcel constructor value for value. Writing a field in a different place than it
    // is read, e.g. title before author, would swap their contents on the receiving side.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags goes unused because only strings are written, and writeString accepts null.
        dest.writeString(contentId);
        dest.writeString(author);
        dest.writeString(title);
        dest.writeString(smallBackgroundImg);
        dest.writeString(bigBackgroundImg);
        dest.writeString(subtitle);
        dest.writeString(type);
        dest.writeString(isPurchased);
        dest.writeString(promotionPrice);
        dest.writeString(promotionDesc);
        dest.writeString(completeClassPrice);
        dest.writeString(isPromotion);
        dest.writeString(videoPoster);
        dest.writeString(isCollected);
        dest.writeString(mediaType);
        dest.writeString(mediaTypeEn);
        dest.writeString(isPresell);
        dest.writeString(isFriendVip);
        dest.writeString(friendVipPrice);
        dest.writeString(vipType);
        dest.writeString(isVipFree);
        dest.writeString(vipPrice);
        dest.writeString(isSubscribed);
        dest.writeString(isVipOnly);
        // Must stay the final write, to match the final read in the constructor, because the
        // reader takes values strictly by position.
        dest.writeString(isLimitedFree);
    }
}
