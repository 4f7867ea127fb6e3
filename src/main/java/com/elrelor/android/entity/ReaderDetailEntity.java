/*
 * Holds the detail of one reader content item as Gson fills it from JSON, with each field bound to
 * a snake_case key by its SerializedName, and carries it between Android components as a
 * Parcelable. Most scalar values, including flags and prices, stay as raw strings; only
 * commentCount, completedPercent and isNotRefreshHeader are numeric or boolean, while lists and
 * nested objects hold other entity types. writeToParcel and the Parcel constructor must visit the
 * fields in the same order, and CREATOR builds instances through that constructor. Two getters
 * replace null with a default; the others return fields as stored.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.BookBean;

import java.util.List;

/**
 * Instances are mutable: fields have public setters, so a holder can patch single values after
 * parsing, and writeToParcel carries those patched values.
 */
public class ReaderDetailEntity implements Parcelable {

    /**
     * Raw string from content_id. Nothing here checks its format, and it is null when the key is
     * missing from the JSON.
     */
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("catalog_type")
    private String catalogType;
    @SerializedName("catalog_number")
    private String catalogNumber;
    @SerializedName("article_number")
    private String articleNumber;
    @SerializedName("catalog_title")
    private String catalogTitle;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("catalog_subtitle")
    private String catalogSubtitle;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("status")
    private String status;
    @SerializedName("status_desc")
    private String statusDesc;
    @SerializedName("description")
    private String description;
    @SerializedName("author")
    private String author;
    /**
     * Boxed so that a missing JSON key stays null. After a parcel round trip a null count comes
     * back as null.
     */
    @SerializedName("comment_count")
    private Integer commentCount;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("complete_class_price")
    private String completeClassPrice;
    @SerializedName("publish_study_trans")
    private String publishStudyTrans;
    @SerializedName("course_time_total")
    private String courseTimeTotal;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("create_ymd_point")
    private String createYmdPoint;
    @SerializedName("is_finish_learned")
    private String isFinishLearned;
    /**
     * Boxed like commentCount. A null value comes back from the parcel as null.
     */
    @SerializedName("completed_percent")
    private Double completedPercent;
    @SerializedName("completed_study_time")
    private String completedStudyTime;
    @SerializedName("residue_time_trans")
    private String residueTimeTrans;
    /**
     * Null when relate_datas is absent. After a parcel round trip a null list stays null, and a
     * non-null list comes back as a new ArrayList built by RelateDataEntity.CREATOR.
     */
    @SerializedName("relate_datas")
    private List<RelateDataEntity> relateDatas;
    @SerializedName("tags")
    private List<TagsContentEntity> tags;
    /**
     * Maps the part key even though the Java name is partEntities; the field can be renamed freely
     * as long as the SerializedName value stays the same.
     */
    @SerializedName("part")
    private List<PartEntity> partEntities;
    @SerializedName("my_course_id")
    private String myCourseId;
    @SerializedName("type")
    private String type;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("title")
    private String title;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("promotion_desc")
    private String promotionDesc;
    @SerializedName("is_promotion")
    private String isPromotion;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("video_list")
    private List<VideoInfoEntity> videoList;
    /**
     * Bound to the relate_contents key, not to a key named after the field. Its BookBean elements
     * are parceled through BookBean.CREATOR.
     */
    @SerializedName("relate_contents")
    private List<BookBean> relateList;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("is_coupon")
    private String isCoupon;
    @SerializedName("buy_btn_img")
    private String buyBtnImg;
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    /**
     * The JSON key is is_limited_free while the field and its accessors say LimitFree; only the
     * SerializedName value decides the mapping.
     */
    @SerializedName("is_limited_free")
    private String isLimitFree;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("is_vip_expired")
    private String isVipExpired;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("vip_price")
    private String vipPrice;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    /**
     * Parceled with writeParcelable, which also records the class name, so the reader resolves it
     * with BubbleEntity's class loader.
     */
    @SerializedName("popup")
    private BubbleEntity popup;
    @SerializedName("text_desc")
    private String textDesc;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("notify")
    private ArticleNotifyEntity notify;
    /**
     * Carries no SerializedName, unlike its neighbours, and is set through setNotRefreshHeader. It
     * is parceled as one byte: 1 for true, 0 for false.
     */
    private boolean isNotRefreshHeader;
    @SerializedName("is_favorite")
    private String isFavorite;
    /**
     * Also has no SerializedName and is filled through its setter. It is parceled with
     * writeParcelable, so a null value comes back as null.
     */
    private ArticleBean playTokenArticleBean;

    @SerializedName("is_can_subscribed")
    private String isCanSubscribed;

    /**
     * Written last and read last. A new field added after it must be appended at the end of both
     * writeToParcel and the Parcel constructor.
     */
    @SerializedName("content_pop_data")
    private ContentPopData contentPopData;

    /**
     * No-argument constructor used by Gson and by callers that build an entity by hand. Every
     * field starts at its Java default, so objects are null and isNotRefreshHeader is false.
     */
    public ReaderDetailEntity() {

    }
    public String getContentId() {
        return contentId;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getCatalogSubtitle() {
        return catalogSubtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Boxed, so callers must null-check before unboxing to int, or the unboxing throws
     * NullPointerException.
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public String getPublishStudyTrans() {
        return publishStudyTrans;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public String getIsFinishLearned() {
        return isFinishLearned;
    }

    /**
     * Like getCommentCount, this may return null, so it must be checked before it is unboxed to
     * double.
     */
    public Double getCompletedPercent() {
        return completedPercent;
    }

    public String getCompletedStudyTime() {
        return completedStudyTime;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this entity and what
     * writeToParcel will later write.
     */
    public List<RelateDataEntity> getRelateDatas() {
        return relateDatas;
    }

    public List<TagsContentEntity> getTags() {
        return tags;
    }

    public String getMyCourseId() {
        return myCourseId;
    }

    public String getType() {
        return type;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getTitle() {
        return title;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public List<VideoInfoEntity> getVideoList() {
        return videoList;
    }

    public List<BookBean> getRelateList() {
        return relateList;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public String getBuyBtnImg() {
        return buyBtnImg;
    }

    public String getFriendVipPrice() {
        // Falls back to the string 0.00 when the field is null. For example, a response without
        // friend_vip_price yields 0.00 here, but the field itself stays null, so writeToParcel
        // writes null and the fallback applies again after reading.
        return friendVipPrice == null ? "0.00" : friendVipPrice;
    }

    public String getIsFriendVip() {
        // Returns an empty string instead of null, so callers can compare it without a null check.
        // As with getFriendVipPrice, the stored field keeps its null.
        return isFriendVip == null ? "" : isFriendVip;
    }

    public String getIsLimitFree() {
        return isLimitFree;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getVipType() {
        return vipType;
    }

    public String getIsVipExpired() {
        return isVipExpired;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public List<PartEntity> getPartEntities() {
        return partEntities;
    }

    public BubbleEntity getPopup() {
        return popup;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public String getAvatar() {
        return avatar;
    }

    public ArticleNotifyEntity getNotify() {
        return notify;
    }

    /**
     * A boolean getter named after the field itself rather than with a get prefix; its setter is
     * setNotRefreshHeader.
     */
    public boolean isNotRefreshHeader() {
        return isNotRefreshHeader;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public ArticleBean getPlayTokenArticleBean() {
        return playTokenArticleBean;
    }

    public String getIsCanSubscribed() {
        return isCanSubscribed;
    }

    public ContentPopData getContentPopData() {
        return contentPopData;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBuyBtnImg(String buyBtnImg) {
        this.buyBtnImg = buyBtnImg;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public void setCatalogSubtitle(String catalogSubtitle) {
        this.catalogSubtitle = catalogSubtitle;
    }

    public void setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    /**
     * Accepts null, in which case writeToParcel writes only the 0 marker byte for this field.
     */
    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    /**
     * Accepts null, in which case writeToParcel writes only the 0 marker byte and no double.
     */
    public void setCompletedPercent(Double completedPercent) {
        this.completedPercent = completedPercent;
    }

    public void setCompletedStudyTime(String completedStudyTime) {
        this.completedStudyTime = completedStudyTime;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
    }

    public void setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Storing null here makes getFriendVipPrice report 0.00 again.
     */
    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setIsFinishLearned(String isFinishLearned) {
        this.isFinishLearned = isFinishLearned;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.isLimitFree = isLimitFree;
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

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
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

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setMyCourseId(String myCourseId) {
        this.myCourseId = myCourseId;
    }

    /**
     * Stores the given reference as is, so a null list stays null and is written to the parcel as
     * a null list.
     */
    public void setPartEntities(List<PartEntity> partEntities) {
        this.partEntities = partEntities;
    }

    public void setPopup(BubbleEntity popup) {
        this.popup = popup;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setPublishStudyTrans(String publishStudyTrans) {
        this.publishStudyTrans = publishStudyTrans;
    }

    public void setRelateDatas(List<RelateDataEntity> relateDatas) {
        this.relateDatas = relateDatas;
    }

    public void setRelateList(List<BookBean> relateList) {
        this.relateList = relateList;
    }

    public void setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTags(List<TagsContentEntity> tags) {
        this.tags = tags;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoList(List<VideoInfoEntity> videoList) {
        this.videoList = videoList;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setNotify(ArticleNotifyEntity notify) {
        this.notify = notify;
    }

    public void setNotRefreshHeader(boolean notRefreshHeader) {
        isNotRefreshHeader = notRefreshHeader;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setPlayTokenArticleBean(ArticleBean playTokenArticleBean) {
        this.playTokenArticleBean = playTokenArticleBean;
    }

    public void setIsCanSubscribed(String isCanSubscribed) {
        this.isCanSubscribed = isCanSubscribed;
    }

    public void setContentPopData(ContentPopData contentPopData) {
        this.contentPopData = contentPopData;
    }

    /**
     * Reports no special contents such as file descriptors. The value is 0 regardless of what the
     * nested parcelables hold.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one by one. A
     * Parcel stores no field names, so inserting, removing or reordering a write without the same
     * change in the reader shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentId);
        dest.writeString(this.catalogType);
        dest.writeString(this.catalogNumber);
        dest.writeString(this.articleNumber);
        dest.writeString(this.catalogTitle);
        dest.writeString(this.articleTitle);
        dest.writeString(this.catalogSubtitle);
        dest.writeString(this.subtitle);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.description);
        dest.writeString(this.author);
        // A null Integer cannot go through writeInt, so a marker byte comes first: 0 for null, or
        // 1 followed by the int. For example, a count of 12 is written as byte 1 then int 12.
        if (this.commentCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.commentCount);
        }
        dest.writeString(this.shareUrl);
        dest.writeString(this.isPurchased);
        dest.writeString(this.completeClassPrice);
        dest.writeString(this.publishStudyTrans);
        dest.writeString(this.courseTimeTotal);
        dest.writeString(this.catalogId);
        dest.writeString(this.createYmdPoint);
        dest.writeString(this.isFinishLearned);
        // Uses the same marker scheme as commentCount, with writeDouble for the value. For
        // example, 0.5 is written as byte 1 then double 0.5.
        if (this.completedPercent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.completedPercent);
        }
        dest.writeString(this.completedStudyTime);
        dest.writeString(this.residueTimeTrans);
        // writeTypedList writes a length followed by each element through its own writeToParcel,
        // or -1 for a null list, so null and empty lists stay distinct after reading.
        dest.writeTypedList(this.relateDatas);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.partEntities);
        dest.writeString(this.myCourseId);
        dest.writeString(this.type);
        dest.writeString(this.smallBackgroundImg);
        dest.writeString(this.title);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.promotionPrice);
        dest.writeString(this.promotionDesc);
        dest.writeString(this.isPromotion);
        dest.writeString(this.isTrial);
        dest.writeString(this.shareDesc);
        dest.writeTypedList(this.videoList);
        dest.writeTypedList(this.relateList);
        dest.writeString(this.mediaType);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.isCoupon);
        dest.writeString(this.buyBtnImg);
        dest.writeString(this.friendVipPrice);
        dest.writeString(this.isFriendVip);
        dest.writeString(this.isLimitFree);
        dest.writeString(this.isSubscribed);
        dest.writeString(this.vipType);
        dest.writeString(this.isVipExpired);
        dest.writeString(this.isVipFree);
        dest.writeString(this.vipPrice);
        dest.writeString(this.isVipOnly);
        // Passes flags on, so nested parcelables see the same write flags as this object.
        dest.writeParcelable(this.popup, flags);
        dest.writeString(this.textDesc);
        dest.writeString(this.avatar);
        dest.writeParcelable(this.notify, flags);
        // The boolean goes out as a single byte, which the reader turns back into true for any
        // non-zero value.
        dest.writeByte(this.isNotRefreshHeader ? (byte) 1 : (byte) 0);
        dest.writeString(this.isFavorite);
        dest.writeParcelable(this.playTokenArticleBean, flags);
        dest.writeString(this.isCanSubscribed);
        dest.writeParcelable(this.contentPopData, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; CREATOR calls this
     * constructor. A parcel not produced by writeToParcel leaves the fields misaligned.
     */
    public ReaderDetailEntity(Parcel in) {
        this.contentId = in.readString();
        this.catalogType = in.readString();
        this.catalogNumber = in.readString();
        this.articleNumber = in.readString();
        this.catalogTitle = in.readString();
        this.articleTitle = in.readString();
        this.catalogSubtitle = in.readString();
        this.subtitle = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.description = in.readString();
        this.author = in.readString();
        // A marker of 0 restores null, so an unknown count stays unknown after a round trip.
        byte tmpCommentCount = in.readByte();
        if (tmpCommentCount == 0) {
            this.commentCount = null;
        } else {
            this.commentCount = in.readInt();
        }
        this.shareUrl = in.readString();
        this.isPurchased = in.readString();
        this.completeClassPrice = in.readString();
        this.publishStudyTrans = in.readString();
        this.courseTimeTotal = in.readString();
        this.catalogId = in.readString();
        this.createYmdPoint = in.readString();
        this.isFinishLearned = in.readString();
        // Same marker check as commentCount. A null percent is restored as null.
        if (in.readByte() == 0) {
            this.completedPercent = null;
        } else {
            this.completedPercent = in.readDouble();
        }
        this.completedStudyTime = in.readString();
        this.residueTimeTrans = in.readString();
        // createTypedArrayList returns null when it reads the -1 length marker, so a null list is
        // restored as null. Otherwise it builds a new ArrayList through the element type's
        // CREATOR.
        this.relateDatas = in.createTypedArrayList(RelateDataEntity.CREATOR);
        this.tags = in.createTypedArrayList(TagsContentEntity.CREATOR);
        this.partEntities = in.createTypedArrayList(PartEntity.CREATOR);
        this.myCourseId = in.readString();
        this.type = in.readString();
        this.smallBackgroundImg = in.readString();
        this.title = in.readString();
        this.backgroundImg = in.readString();
        this.promotionPrice = in.readString();
        this.promotionDesc = in.readString();
        this.isPromotion = in.readString();
        this.isTrial = in.readString();
        this.shareDesc = in.readString();
        this.videoList = in.createTypedArrayList(VideoInfoEntity.CREATOR);
        // BookBean.CREATOR must read exactly what BookBean wrote, because these elements sit in
        // the middle of this parcel and any size mismatch throws off every read after them.
        this.relateList = in.createTypedArrayList(BookBean.CREATOR);
        this.mediaType = in.readString();
        this.mediaTypeEn = in.readString();
        this.isCoupon = in.readString();
        this.buyBtnImg = in.readString();
        this.friendVipPrice = in.readString();
        this.isFriendVip = in.readString();
        this.isLimitFree = in.readString();
        this.isSubscribed = in.readString();
        this.vipType = in.readString();
        this.isVipExpired = in.readString();
        this.isVipFree = in.readString();
        this.vipPrice = in.readString();
        this.isVipOnly = in.readString();
        // readParcelable uses this class loader to resolve the class name stored by
        // writeParcelable; a popup written as null comes back as null.
        this.popup = in.readParcelable(BubbleEntity.class.getClassLoader());
        this.textDesc = in.readString();
        this.avatar = in.readString();
        this.notify = in.readParcelable(ArticleNotifyEntity.class.getClassLoader());
        // Any non-zero byte counts as true, which matches the 1 written for true.
        this.isNotRefreshHeader = in.readByte() != 0;
        this.isFavorite = in.readString();
        this.playTokenArticleBean = in.readParcelable(ArticleBean.class.getClassLoader());
        this.isCanSubscribed = in.readString();
        // The final read, which stops at the same point where writeToParcel ended.
        this.contentPopData = in.readParcelable(ContentPopData.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single instances and typed
     * arrays; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<ReaderDetailEntity> CREATOR = new Creator<ReaderDetailEntity>() {
        @Override
        public ReaderDetailEntity createFromParcel(Parcel source) {
            return new ReaderDetailEntity(source);
        }

        @Override
        public ReaderDetailEntity[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for the framework to fill in.
            return new ReaderDetailEntity[size];
        }
    };
}
