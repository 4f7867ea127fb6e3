/*
 * Holds four strings for a VIP pop-up, read by Gson from is_old, vip_type, vip_title and qr_code.
 * The class implements both Parcelable and Serializable, so it can travel either as a parcel or
 * through Java serialization. The parcel path writes and reads the four fields in one fixed order.
 * All fields are Strings, so Java serialization also covers every field.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipPopEntity implements Parcelable, Serializable {
    @SerializedName("is_old")
    private String isOld;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("vip_title")
    private String vipTitle;
    @SerializedName("qr_code")
    private String qrCode;

    /**
     * Android finds this CREATOR by name to rebuild instances through the Parcel constructor.
     */
    public static final Creator<VipPopEntity> CREATOR = new Creator<VipPopEntity>() {
        @Override
        public VipPopEntity createFromParcel(Parcel in) {
            return new VipPopEntity(in);
        }

        @Override
        public VipPopEntity[] newArray(int size) {
            return new VipPopEntity[size];
        }
    };

    /**
     * Used by Gson and by setter-based construction; every field starts null.
     */
    public VipPopEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order isOld, vipType, vipTitle, qrCode must match the reads in the Parcel
        // constructor, or values land in the wrong fields.
        parcel.writeString(isOld);
        parcel.writeString(vipType);
        parcel.writeString(vipTitle);
        parcel.writeString(qrCode);
    }

    /**
     * Reads in the same order writeToParcel wrote; a null written for any field comes back as
     * null.
     */
    public VipPopEntity(Parcel in) {
        isOld = in.readString();
        vipType = in.readString();
        vipTitle = in.readString();
        qrCode = in.readString();
    }

    public String getIsOld() {
        return isOld;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    public String getVipType() {
        return vipType;
    }

    public void setIsOld(String isOld) {
        this.isOld = isOld;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
