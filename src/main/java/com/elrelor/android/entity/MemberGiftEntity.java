/*
 * Describes one member gift item with nine string fields: ids, titles, image addresses, a price,
 * price text and a flag. Gson fills them, and the item moves between components as a Parcelable.
 * Every field, price included, stays a String, so any number parsing or flag test is left to
 * callers. The only constructor takes a Parcel.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberGiftEntity implements Parcelable {
    public static final Creator<MemberGiftEntity> CREATOR = new Creator<MemberGiftEntity>() {
        @Override
        public MemberGiftEntity createFromParcel(Parcel in) {
            return new MemberGiftEntity(in);
        }

        @Override
        public MemberGiftEntity[] newArray(int size) {
            return new MemberGiftEntity[size];
        }
    };
    @SerializedName("vip_gift_id")
    private String vipGiftId;
    @SerializedName("title")
    private String title;
    @SerializedName("content_image")
    private String contentImage;
    @SerializedName("vip_gift_title")
    private String vipGiftTitle;

    /**
     * Kept as the text found in JSON. Nothing here parses it into a number.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("text")
    private String text;
    @SerializedName("small_image")
    private String smallImage;
    @SerializedName("price_txt")
    private String priceTxt;

    /**
     * Kept as the raw is_del_line string; nothing in this class turns it into a boolean.
     */
    @SerializedName("is_del_line")
    private String isDelLine;

    /**
     * Reads the nine strings in the same order that writeToParcel writes them. A new field must be
     * added at the same position on both sides, or every later value shifts into the wrong field.
     */
    public MemberGiftEntity(Parcel in) {
        vipGiftId = in.readString();
        title = in.readString();
        contentImage = in.readString();
        vipGiftTitle = in.readString();
        price = in.readString();
        text = in.readString();
        smallImage = in.readString();
        priceTxt = in.readString();
        isDelLine = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written with writeString, so a null field comes back as null from readString
     * rather than as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vipGiftId);
        dest.writeString(title);
        dest.writeString(contentImage);
        dest.writeString(vipGiftTitle);
        dest.writeString(price);
        dest.writeString(text);
        dest.writeString(smallImage);
        dest.writeString(priceTxt);
        dest.writeString(isDelLine);
    }

    public String getContentImage() {
        return contentImage;
    }

    public String getIsDelLine() {
        return isDelLine;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceTxt() {
        return priceTxt;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getVipGiftId() {
        return vipGiftId;
    }

    public String getVipGiftTitle() {
        return vipGiftTitle;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setIsDelLine(String isDelLine) {
        this.isDelLine = isDelLine;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceTxt(String priceTxt) {
        this.priceTxt = priceTxt;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipGiftId(String vipGiftId) {
        this.vipGiftId = vipGiftId;
    }

    public void setVipGiftTitle(String vipGiftTitle) {
        this.vipGiftTitle = vipGiftTitle;
    }
}
