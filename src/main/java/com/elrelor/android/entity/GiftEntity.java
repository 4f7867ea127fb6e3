/*
 * Holds one gift record that Gson fills from JSON through the @SerializedName key on each field,
 * and that can move between Android components as a Parcelable. writeToParcel emits the twenty-one
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must stay in step. theType is the one int field. Every other
 * field is a String, so counts and flags are carried as text, and any numeric use needs parsing
 * outside this class.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftEntity implements Parcelable {
    @SerializedName("gift_id")
    private String giftId;
    @SerializedName("bg_img")
    private String bgImg;
    @SerializedName("title")
    private String title;
    @SerializedName("receive_desc")
    private String receiveDesc;
    @SerializedName("username")
    private String username;
    /**
     * The JSON key "type" lands in an int, so a missing key leaves it at 0. It is the only field
     * written with writeInt and read with readInt, and it sits in the sixth slot of the parcel
     * order.
     */
    @SerializedName("type")
    private int theType;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("album_id")
    private String albumId;
    @SerializedName("detail_url")
    private String detailUrl;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_img")
    private String shareImg;
    @SerializedName("author")
    private String author;
    @SerializedName("total_num")
    private String totalNum;
    @SerializedName("get_num")
    private String getNum;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("is_lixiangjia_gift")
    private String isLixiangjiaGift;
    @SerializedName("redeem_title")
    private String redeemTitle;
    @SerializedName("redeem_url")
    private String redeemUrl;

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * defers to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<GiftEntity> CREATOR = new Creator<GiftEntity>() {
        @Override
        public GiftEntity createFromParcel(Parcel in) {
            return new GiftEntity(in);
        }

        @Override
        public GiftEntity[] newArray(int size) {
            return new GiftEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftId);
        dest.writeString(bgImg);
        dest.writeString(title);
        dest.writeString(receiveDesc);
        dest.writeString(username);
        dest.writeInt(theType);
        dest.writeString(contentId);
        dest.writeString(albumId);
        dest.writeString(detailUrl);
        dest.writeString(posterUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareUrl);
        dest.writeString(shareDesc);
        dest.writeString(shareImg);
        dest.writeString(author);
        dest.writeString(totalNum);
        dest.writeString(getNum);
        dest.writeString(mediaType);
        dest.writeString(isLixiangjiaGift);
        dest.writeString(redeemTitle);
        dest.writeString(redeemUrl);
    }

    /**
     * Gson uses this no-arg constructor, so any key absent from the JSON leaves its String field
     * null and theType at 0.
     */
    public GiftEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: the first readString is giftId,
     * and the sixth value is the readInt for theType. The constructor therefore only fits parcels
     * produced by writeToParcel.
     */
    public GiftEntity(Parcel in) {
        giftId = in.readString();
        bgImg = in.readString();
        title = in.readString();
        receiveDesc = in.readString();
        username = in.readString();
        theType = in.readInt();
        contentId = in.readString();
        albumId = in.readString();
        detailUrl = in.readString();
        posterUrl = in.readString();
        shareTitle = in.readString();
        shareUrl = in.readString();
        shareDesc = in.readString();
        shareImg = in.readString();
        author = in.readString();
        totalNum = in.readString();
        getNum = in.readString();
        mediaType = in.readString();
        isLixiangjiaGift = in.readString();
        redeemTitle = in.readString();
        redeemUrl = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAuthor() {
        return author;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getContentId() {
        return contentId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Returns the "get_num" value as received text with no numeric parsing, so comparing it with
     * getTotalNum needs conversion first.
     */
    public String getGetNum() {
        return getNum;
    }

    public String getGiftId() {
        return giftId;
    }

    /**
     * Returns the raw String from "is_lixiangjia_gift" with no conversion to boolean, or null when
     * the key was absent.
     */
    public String getIsLixiangjiaGift() {
        return isLixiangjiaGift;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getReceiveDesc() {
        return receiveDesc;
    }

    public String getRedeemTitle() {
        return redeemTitle;
    }

    public String getRedeemUrl() {
        return redeemUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getTheType() {
        return theType;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getUsername() {
        return username;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setGetNum(String getNum) {
        this.getNum = getNum;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setIsLixiangjiaGift(String isLixiangjiaGift) {
        this.isLixiangjiaGift = isLixiangjiaGift;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setReceiveDesc(String receiveDesc) {
        this.receiveDesc = receiveDesc;
    }

    public void setRedeemTitle(String redeemTitle) {
        this.redeemTitle = redeemTitle;
    }

    public void setRedeemUrl(String redeemUrl) {
        this.redeemUrl = redeemUrl;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTheType(int theType) {
        this.theType = theType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
