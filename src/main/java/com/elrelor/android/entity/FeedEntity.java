/*
 * Models one feed entry, mapped from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. The fields form two blocks. The first holds images,
 * date, counts, the like flag and a nested PartEntity. The second holds an image with its title,
 * link and redirect data. writeToParcel and the Parcel constructor walk all seventeen fields in
 * declaration order, and the PartEntity is nested through its own Parcelable code. Counts and the
 * like flag stay as the Strings received.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedEntity implements Parcelable {
    //part
    @SerializedName("id")
    private String id;
    @SerializedName("main_img")
    private String mainImg;//主题图标
    @SerializedName("footer_img")
    private String footerImg;//底部图标

    @SerializedName("share_img")
    private String shareImg;//用于分享的图片
    @SerializedName("background_color")
    private String backgroundColor;//背景颜色
    @SerializedName("date")
    private String date;//日期
    @SerializedName("type")
    private String type;//类型
    @SerializedName("like_count")
    private String likeCount;//点赞数量
    @SerializedName("comment_count")
    private String commentCount;//评论数量
    @SerializedName("is_liked")
    private String isLiked;//是否点赞
    /**
     * A nested object, parcelled whole through writeParcelable, so PartEntity must implement
     * Parcelable and expose its own CREATOR.
     */
    @SerializedName("part")
    private PartEntity part;
    //title
    @SerializedName("image")
    private String image;//图片
    @SerializedName("image_title")
    private String imageTitle;//图片标题
    @SerializedName("image_url")
    private String imageUrl;//图片网址
    @SerializedName("redirect_type")
    private String redirectType;//跳转类型
    @SerializedName("redirect_url")
    private String redirectUrl;//跳转网址
    @SerializedName("target_id")
    private String targetId;//目标id

    /**
     * Gson uses this constructor to create the instance before it fills fields by reflection.
     * Without it, the Parcel constructor would be the only one.
     */
    public FeedEntity() {
    }

    /**
     * The write order follows field declaration order and must match the Parcel constructor
     * exactly. For example, swapping likeCount and commentCount in only one of the two methods
     * would put each count in the other's place after a round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(mainImg);
        parcel.writeString(footerImg);
        parcel.writeString(shareImg);
        parcel.writeString(backgroundColor);
        parcel.writeString(date);
        parcel.writeString(type);
        parcel.writeString(likeCount);
        parcel.writeString(commentCount);
        parcel.writeString(isLiked);
        // writeParcelable records PartEntity's class name ahead of its content. When part is null
        // it writes a null marker, so a missing part reads back as null.
        parcel.writeParcelable(part, i);
        parcel.writeString(image);
        parcel.writeString(imageTitle);
        parcel.writeString(imageUrl);
        parcel.writeString(redirectType);
        parcel.writeString(redirectUrl);
        parcel.writeString(targetId);
    }

    public FeedEntity(Parcel parcel){
        id = parcel.readString();
        mainImg = parcel.readString();
        footerImg = parcel.readString();
        shareImg = parcel.readString();
        backgroundColor = parcel.readString();
        date = parcel.readString();
        type = parcel.readString();
        likeCount = parcel.readString();
        commentCount = parcel.readString();
        isLiked = parcel.readString();
        // This class loader resolves the class name stored by writeParcelable. A loader that
        // cannot see PartEntity would make this read fail.
        part = parcel.readParcelable(PartEntity.class.getClassLoader());
        image = parcel.readString();
        imageTitle = parcel.readString();
        imageUrl = parcel.readString();
        redirectType = parcel.readString();
        redirectUrl = parcel.readString();
        targetId = parcel.readString();
    }
    /**
     * Android finds this field by the name CREATOR when unparcelling. newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<FeedEntity> CREATOR = new Creator<FeedEntity>() {
        @Override
        public FeedEntity createFromParcel(Parcel parcel) {
            return new FeedEntity(parcel);
        }

        @Override
        public FeedEntity[] newArray(int i) {
            return new FeedEntity[i];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getDate() {
        return date;
    }

    public String getFooterImg() {
        return footerImg;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw String as received; nothing in this class reads it as a boolean.
     */
    public String getIsLiked() {
        return isLiked;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getMainImg() {
        return mainImg;
    }

    public PartEntity getPart() {
        return part;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getType() {
        return type;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFooterImg(String footerImg) {
        this.footerImg = footerImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setPart(PartEntity part) {
        this.part = part;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
