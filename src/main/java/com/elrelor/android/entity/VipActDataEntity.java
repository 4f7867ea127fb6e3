/*
 * Holds three strings for a VIP activity, a show flag, an image address and a jump address, filled
 * by Gson and passed as a Parcelable. The parcel carries isAct, image and url in one fixed order
 * on both write and read.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipActDataEntity implements Parcelable {
    @SerializedName("is_act")
    private String isAct;// 是否展示活动 0/1
    @SerializedName("image")
    private String image;// 活动图片地址
    @SerializedName("url")
    private String url;// 跳转地址

    /**
     * Android finds this CREATOR by name to rebuild instances from a parcel, and newArray returns
     * an array of null slots.
     */
    public static final Creator<VipActDataEntity> CREATOR = new Creator<VipActDataEntity>() {
        @Override
        public VipActDataEntity createFromParcel(Parcel in) {
            return new VipActDataEntity(in);
        }

        @Override
        public VipActDataEntity[] newArray(int size) {
            return new VipActDataEntity[size];
        }
    };

    /**
     * The only constructor declared, so other code has no no-arg constructor to call. It reads the
     * three strings in the order writeToParcel writes them.
     */
    public VipActDataEntity(Parcel in) {
        isAct = in.readString();
        image = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the constructor's reads swaps values between
        // fields, for example image would receive the url.
        dest.writeString(isAct);
        dest.writeString(image);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return image;
    }

    public String getIsAct() {
        return isAct;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsAct(String isAct) {
        this.isAct = isAct;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
