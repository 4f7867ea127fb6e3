/*
 * Carries one content item between JSON, memory and Android parcels. Gson fills the annotated
 * fields from their snake_case keys, and the getters and setters read and replace them one at a
 * time. To pass an instance between screens or components, Android calls writeToParcel, and
 * CREATOR later calls the Parcel constructor to rebuild it. That write and that read walk the same
 * field list in the same order; this order is the only contract the parcel format has. contentType
 * takes part in neither the JSON keys nor the parcel, so only the setter changes it.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookBean implements Parcelable {

    /**
     * Writes 41 values: 39 strings, then contentImgs as a string list, then totalCount as an int.
     * Field names are not written, only positions, so the Parcel constructor must read back in
     * exactly this order. contentType is left out, so it is not carried across.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.articleId);
        dest.writeString(this.contentId);
        dest.writeString(this.catalogId);
        dest.writeString(this.authorId);
        dest.writeString(this.title);
        dest.writeString(this.smallBgImg);
        dest.writeString(this.bgImg);
        dest.writeString(this.contentBackgroundImg);
        dest.writeString(this.subtitle);
        dest.writeString(this.contentTitle);
        dest.writeString(this.type);
        dest.writeString(this.author);
        dest.writeString(this.promotionPrice);
        dest.writeString(this.promotionDesc);
        dest.writeString(this.completeClassPrice);
        dest.writeString(this.isPromotion);
        dest.writeString(this.mediaType);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.isPresell);
        dest.writeString(this.isPurchased);
        dest.writeString(this.shareUrl);
        dest.writeString(this.contentUrl);
        dest.writeString(this.friendVipPrice);
        dest.writeString(this.isFriendVip);
        dest.writeString(this.isSubscribed);
        dest.writeString(this.vipType);
        dest.writeString(this.isVipFree);
        dest.writeString(this.isVipOnly);
        dest.writeString(this.isListen);
        dest.writeString(this.isLock);
        dest.writeString(this.isLimitedFree);
        dest.writeString(this.linkUrl);
        dest.writeString(this.jumpType);
        dest.writeString(this.dataType);
        // writeStringList records a null list as a length of -1, so a null contentImgs comes back
        // as null rather than as an empty list.
        dest.writeStringList(this.contentImgs);
        dest.writeString(this.salePrice);
        dest.writeString(this.originPrice);
        dest.writeString(this.recommendTag);
        dest.writeString(this.isPack);
        // totalCount goes last and is the only int; the readInt at the end of the constructor
        // depends on every string before it having been read.
        dest.writeInt(this.totalCount);
    }

    /**
     * Must mirror writeToParcel step by step. For example, if a new string were written after
     * title but not read here, smallBgImg would get the new value, every later string would shift
     * one slot, and the final readInt would read the wrong bytes. Strings written as null are read
     * back as null. contentType keeps its field-initializer default.
     */
    public BookBean(Parcel in) {
        this.id = in.readString();
        this.articleId = in.readString();
        this.contentId = in.readString();
        this.catalogId = in.readString();
        this.authorId = in.readString();
        this.title = in.readString();
        this.smallBgImg = in.readString();
        this.bgImg = in.readString();
        this.contentBackgroundImg = in.readString();
        this.subtitle = in.readString();
        this.contentTitle = in.readString();
        this.type = in.readString();
        this.author = in.readString();
        this.promotionPrice = in.readString();
        this.promotionDesc = in.readString();
        this.completeClassPrice = in.readString();
        this.isPromotion = in.readString();
        this.mediaType = in.readString();
        this.mediaTypeEn = in.readString();
        this.isPresell = in.readString();
        this.isPurchased = in.readString();
        this.shareUrl = in.readString();
        this.contentUrl = in.readString();
        this.friendVipPrice = in.readString();
        this.isFriendVip = in.readString();
        this.isSubscribed = in.readString();
        this.vipType = in.readString();
        this.isVipFree = in.readString();
        this.isVipOnly = in.readString();
        this.isListen = in.readString();
        this.isLock = in.readString();
        this.isLimitedFree = in.readString();
        this.linkUrl = in.readString();
        this.jumpType = in.readString();
        this.dataType = in.readString();
        // createStringArrayList builds a new ArrayList from the parcel, so the rebuilt bean does
        // not share the sender's list.
        this.contentImgs = in.createStringArrayList();
        this.salePrice = in.readString();
        this.originPrice = in.readString();
        this.recommendTag = in.readString();
        this.isPack = in.readString();
        this.totalCount = in.readInt();
    }

    /**
     * Gson and hand-written code use this empty constructor. It leaves every string null and
     * totalCount at 0, and it still runs the initializer that sets contentType.
     */
    public BookBean() {
    }

    /**
     * Returns 0 because the parcel holds only strings, a string list and an int, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a BookBean. It must stay
     * public static final for that lookup to work.
     */
    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel source) {
            return new BookBean(source);
        }

        @Override
        public BookBean[] newArray(int size) {
            return new BookBean[size];
        }
    };

    @SerializedName("id")
    private String id;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("title")
    private String title;
    @SerializedName("small_background_img")
    private String smallBgImg;
    @SerializedName("background_img")
    private String bgImg;
    @SerializedName("content_background_img")
    private String contentBackgroundImg;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * 内容的标题
     */
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("type")
    private String type;
    @SerializedName("author")
    private String author;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("promotion_desc")
    private String promotionDesc;
    @SerializedName("complete_class_price")
    private String completeClassPrice;
    /**
     * Flags such as isPromotion, isPresell, isPurchased and the other is* fields are kept as raw
     * strings. The class does not turn them into booleans, so callers must compare the text
     * themselves.
     */
    @SerializedName("is_promotion")
    private String isPromotion;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("is_presell")
    private String isPresell;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("is_listen")
    private String isListen;
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("is_limited_free")
    private String isLimitedFree;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("data_type")
    private String dataType;
    /**
     * The only list field. It has its own list calls in the parcel code, and it may be null when
     * the JSON lacks the key.
     */
    @SerializedName("content_imgs")
    private List<String> contentImgs;


    @SerializedName("sale_price")
    private String salePrice;
    @SerializedName("origin_price")
    private String originPrice;
    /**
     * Deprecated, but it still keeps its place in both parcel methods. Removing it from one side
     * without the other would shift the fields that come after it.
     */
    @SerializedName("recommend_tag")
    @Deprecated
    private String recommendTag;
    @SerializedName("is_pack")
    private String isPack;

    /*总数*/
    private int totalCount;

    private HomePageBean.Type contentType = HomePageBean.Type.TypeAllContent;


    public String getArticleId() {
        return articleId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public String getContentBackgroundImg() {
        return contentBackgroundImg;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<String> getContentImgs() {
        return contentImgs;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public HomePageBean.Type getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDataType() {
        return dataType;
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

    public String getIsListen() {
        return isListen;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsPack() {
        return isPack;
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

    public String getJumpType() {
        return jumpType;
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

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    /**
     * Still returns whatever JSON or a parcel placed here; the deprecation only marks it for
     * callers.
     */
    @Deprecated
    public String getRecommendTag() {
        return recommendTag;
    }

    public String getSalePrice() {
        return salePrice;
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

    public int getTotalCount() {
        return totalCount;
    }

    public String getType() {
        return type;
    }

    public String getVipType() {
        return vipType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    public void setContentBackgroundImg(String contentBackgroundImg) {
        this.contentBackgroundImg = contentBackgroundImg;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Keeps the caller's list reference instead of a copy.
     */
    public void setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    /**
     * The value set here stays only in this instance. A copy rebuilt from a parcel goes back to
     * the default.
     */
    public void setContentType(HomePageBean.Type contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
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

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsPack(String isPack) {
        this.isPack = isPack;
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

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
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

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    @Deprecated
    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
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

    /**
     * Sets the one int field, which is written last in the parcel.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

}
