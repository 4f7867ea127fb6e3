/*
 * Describes one promotion: id, type, end time, a home image with its jump type, url and scale, an
 * h5 page url and a nested redirect. Gson fills these fields, and the object is passed as a
 * Parcelable. toJson turns the whole object back into JSON through the Gsons helper. Besides the
 * parsed fields, it carries a from string that callers set through setFrom.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.galvafen.utils.util.gson.Gsons;

/**
 * 促销数据实体类
 */
public class SalesDataEntity implements Parcelable {

    /**
     * 促销ID
     */
    @SerializedName("id")
    private String id;
    /**
     * 促销类型
     */
    @SerializedName("type")
    private String type;
    /**
     * 促销结束时间
     */
    @SerializedName("end_time")
    private String endTime;
    /**
     * 首页图片
     */
    @SerializedName("home_img")
    private String homeImg;
    /**
     * 首页图片跳转类型
     */
    @SerializedName("home_img_jump_type")
    private String homeImgJumpType;
    /**
     * 首页图片跳转地址
     */
    @SerializedName("home_img_url")
    private String homeImgUrl;

    /**
     * 首页图片比例
     */
    @SerializedName("home_img_scale")
    private String homeImgScale;

    /**
     * 促销内容h5页面url
     */
    @SerializedName("h5_url")
    private String h5Url;
    /**
     * from has no SerializedName, so Gson maps it by its field name, "from". It is not part of the
     * parcel format written below.
     */
    private String from;

    /**
     * 转跳
     */
    @SerializedName("redirect")
    private JumpBean redirect;

    /**
     * The no-argument constructor is for Gson and for callers that fill the entity through the
     * setters.
     */
    public SalesDataEntity() {
    }

    /**
     * Delegates to the Gsons helper to produce a JSON string of this object.
     */
    public String toJson() {
        return Gsons.toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings go in the order id, type, endTime, homeImg, homeImgJumpType, homeImgUrl,
        // homeImgScale, h5Url, followed by redirect. The Parcel constructor reads them in the same
        // order.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(endTime);
        dest.writeString(homeImg);
        dest.writeString(homeImgJumpType);
        dest.writeString(homeImgUrl);
        dest.writeString(homeImgScale);
        dest.writeString(h5Url);
        // writeParcelable stores the class name ahead of the JumpBean data and writes a null
        // marker when redirect is null, so readParcelable can rebuild it or return null.
        dest.writeParcelable(redirect, flags);
    }

    public SalesDataEntity(Parcel parcel) {
        id = parcel.readString();
        type = parcel.readString();
        endTime = parcel.readString();
        homeImg = parcel.readString();
        homeImgJumpType = parcel.readString();
        homeImgUrl = parcel.readString();
        homeImgScale = parcel.readString();
        h5Url = parcel.readString();
        // The JumpBean class loader lets readParcelable find the class named in the parcel. This
        // read comes last because writeParcelable was the last write.
        redirect = parcel.readParcelable(JumpBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates.
     */
    public static final Creator<SalesDataEntity> CREATOR = new Creator<SalesDataEntity>() {
        @Override
        public SalesDataEntity createFromParcel(Parcel parcel) {
            return new SalesDataEntity(parcel);
        }

        @Override
        public SalesDataEntity[] newArray(int size) {
            return new SalesDataEntity[size];
        }
    };

    public String getEndTime() {
        return endTime;
    }

    public String getFrom() {
        return from;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getHomeImg() {
        return homeImg;
    }

    public String getHomeImgJumpType() {
        return homeImgJumpType;
    }

    public String getHomeImgScale() {
        return homeImgScale;
    }

    public String getHomeImgUrl() {
        return homeImgUrl;
    }

    public String getId() {
        return id;
    }

    public JumpBean getRedirect() {
        return redirect;
    }

    public String getType() {
        return type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setHomeImg(String homeImg) {
        this.homeImg = homeImg;
    }

    public void setHomeImgJumpType(String homeImgJumpType) {
        this.homeImgJumpType = homeImgJumpType;
    }

    public void setHomeImgScale(String homeImgScale) {
        this.homeImgScale = homeImgScale;
    }

    public void setHomeImgUrl(String homeImgUrl) {
        this.homeImgUrl = homeImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRedirect(JumpBean redirect) {
        this.redirect = redirect;
    }

    public void setType(String type) {
        this.type = type;
    }
}
