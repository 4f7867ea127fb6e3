/*
 * Models one subscribed series entry. Gson maps snake_case JSON keys onto the fields, and the
 * Parcelable methods flatten the same fields so the entry can travel in an Intent or Bundle. Flags
 * and counts such as purchase state, unread number and presale state are kept as strings exactly
 * as received, so callers parse or compare them as text. The Parcel constructor and writeToParcel
 * must visit the thirteen fields in one fixed order, with the nested part object in ninth place.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 订阅追剧内容实体类
 */
public class SubscriptionsEntity implements Parcelable {

    @SerializedName("content_id")
    private String contentId;//内容ID
    @SerializedName("small_background_img")
    private String smallBackgroundImg;//小背景图
    @SerializedName("title")
    private String title;//标题
    @SerializedName("subtitle")
    private String subtitle;//副标题
    @SerializedName("type")
    private String type;
    @SerializedName("author")
    private String author;//作者
    /**
     * Kept as the raw string from the server rather than a boolean, so callers compare it as text.
     */
    @SerializedName("is_purchased")
    private String isPurchased;//是否订阅
    /**
     * A string, not a number; code that shows or sums it must parse it and deal with null or
     * non-numeric values.
     */
    @SerializedName("unread_num")
    private String unreadNum;//未读数量
    @SerializedName("part")
    private PartEntity partEntity;
    @SerializedName("media_type")
    private String mediaType;//媒体类型
    @SerializedName("media_type_en")
    private String mediaTypeEn;//英文媒体类型
    @SerializedName("is_presell")
    private String isPresell;//是否预售
    @SerializedName("presell_time")
    private String presellTime;//预售时间

    /**
     * No-argument constructor for building an entry in code and filling it through the setters.
     */
    public SubscriptionsEntity() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * any mismatch shifts every later value into the wrong field.
     */
    public SubscriptionsEntity(Parcel in) {
        contentId = in.readString();
        smallBackgroundImg = in.readString();
        title = in.readString();
        subtitle = in.readString();
        type = in.readString();
        author = in.readString();
        isPurchased = in.readString();
        unreadNum = in.readString();
        // Uses PartEntity's class loader so the nested object can be rebuilt; a part written as
        // null comes back as null.
        partEntity = in.readParcelable(PartEntity.class.getClassLoader());
        mediaType = in.readString();
        mediaTypeEn = in.readString();
        isPresell = in.readString();
        presellTime = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(smallBackgroundImg);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(type);
        dest.writeString(author);
        dest.writeString(isPurchased);
        dest.writeString(unreadNum);
        // Forwards the caller's flags to the nested part, so it is written under the same rules as
        // the outer object.
        dest.writeParcelable(partEntity, flags);
        dest.writeString(mediaType);
        dest.writeString(mediaTypeEn);
        dest.writeString(isPresell);
        dest.writeString(presellTime);
    }

    /**
     * Lets Android recreate single entries and arrays of them when reading from a Parcel.
     */
    public static final Creator<SubscriptionsEntity> CREATOR = new Creator<SubscriptionsEntity>() {
        @Override
        public SubscriptionsEntity createFromParcel(Parcel in) {
            return new SubscriptionsEntity(in);
        }

        @Override
        public SubscriptionsEntity[] newArray(int size) {
            return new SubscriptionsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthor() {
        return author;
    }

    public String getContentId() {
        return contentId;
    }

    public String getIsPresell() {
        return isPresell;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public PartEntity getPartEntity() {
        return partEntity;
    }

    public String getPresellTime() {
        return presellTime;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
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

    public String getUnreadNum() {
        return unreadNum;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setIsPresell(String isPresell) {
        this.isPresell = isPresell;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setPartEntity(PartEntity partEntity) {
        this.partEntity = partEntity;
    }

    public void setPresellTime(String presellTime) {
        this.presellTime = presellTime;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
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

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }
}
