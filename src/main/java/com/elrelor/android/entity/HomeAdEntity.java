/*
 * Holds home-screen ad settings from JSON: an id, a type, an H5 URL and an end time, plus a pop
 * image and a corner image, each with its own jump type, URL and show flag. All twelve fields are
 * strings and nothing here interprets them. It implements Parcelable by writing the twelve strings
 * in a fixed order that the Parcel constructor reads back in the same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeAdEntity implements Parcelable {

    /**
     * 角标图片
     */
    @SerializedName("corner_img")
    private String cornerImg;

    /**
     * Raw text; the meaning of each jump type is decided by whatever code reads it.
     */
    @SerializedName("corner_img_jump_type")
    private String cornerImgJumpType;

    @SerializedName("corner_img_url")
    private String cornerImgUrl;

    /**
     * 活动到期时间
     */
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("h5_url")
    private String h5Url;

    @SerializedName("id")
    private String id;

    /**
     * A string flag, not a boolean. A missing key gives null, and callers decide how to treat
     * that.
     */
    @SerializedName("is_corner_show")
    private String isCornerShow;

    @SerializedName("is_pop_show")
    private String isPopShow;

    @SerializedName("pop_img")
    private String popImg;

    @SerializedName("pop_img_jump_type")
    private String popImgJumpType;

    @SerializedName("pop_img_url")
    private String popImgUrl;

    @SerializedName("type")
    private String type;

    /**
     * Leaves all twelve strings null for Gson or for callers that fill the object through setters.
     */
    public HomeAdEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order follows the grouping: basics first, then pop, then corner, then the two
        // show flags. It is not the field declaration order. The Parcel constructor depends on
        // this exact sequence.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(h5Url);
        dest.writeString(endTime);
        dest.writeString(popImg);
        dest.writeString(popImgJumpType);
        dest.writeString(popImgUrl);
        dest.writeString(cornerImg);
        dest.writeString(cornerImgJumpType);
        dest.writeString(cornerImgUrl);
        dest.writeString(isPopShow);
        dest.writeString(isCornerShow);
    }

    /**
     * 反序列化
     * @param in in
     */
    public HomeAdEntity(Parcel in) {
        // Every value is a string, so a mismatched order would not throw. It would silently put,
        // for example, the popImg value into endTime. Keep this list in step with writeToParcel.
        id = in.readString();
        type = in.readString();
        h5Url = in.readString();
        endTime = in.readString();
        popImg = in.readString();
        popImgJumpType = in.readString();
        popImgUrl = in.readString();
        cornerImg = in.readString();
        cornerImgJumpType = in.readString();
        cornerImgUrl = in.readString();
        isPopShow = in.readString();
        isCornerShow = in.readString();
    }

    /**
     * 0 since only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must keep the name CREATOR so Android can rebuild instances from a Parcel. It simply
     * delegates to the Parcel constructor.
     */
    public static final Creator<HomeAdEntity> CREATOR = new Creator<HomeAdEntity>() {
        @Override
        public HomeAdEntity createFromParcel(Parcel source) {
            return new HomeAdEntity(source);
        }

        @Override
        public HomeAdEntity[] newArray(int size) {
            return new HomeAdEntity[size];
        }
    };

    public String getCornerImg() {
        return cornerImg;
    }

    public String getCornerImgJumpType() {
        return cornerImgJumpType;
    }

    public String getCornerImgUrl() {
        return cornerImgUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getId() {
        return id;
    }

    public String getIsCornerShow() {
        return isCornerShow;
    }

    public String getIsPopShow() {
        return isPopShow;
    }

    public String getPopImg() {
        return popImg;
    }

    public String getPopImgJumpType() {
        return popImgJumpType;
    }

    public String getPopImgUrl() {
        return popImgUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * The setters change only this object. A Parcel written earlier keeps the values it had when
     * writeToParcel ran.
     */
    public void setCornerImg(String cornerImg) {
        this.cornerImg = cornerImg;
    }

    public void setCornerImgJumpType(String cornerImgJumpType) {
        this.cornerImgJumpType = cornerImgJumpType;
    }

    public void setCornerImgUrl(String cornerImgUrl) {
        this.cornerImgUrl = cornerImgUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCornerShow(String isCornerShow) {
        this.isCornerShow = isCornerShow;
    }

    public void setIsPopShow(String isPopShow) {
        this.isPopShow = isPopShow;
    }

    public void setPopImg(String popImg) {
        this.popImg = popImg;
    }

    public void setPopImgJumpType(String popImgJumpType) {
        this.popImgJumpType = popImgJumpType;
    }

    public void setPopImgUrl(String popImgUrl) {
        this.popImgUrl = popImgUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
