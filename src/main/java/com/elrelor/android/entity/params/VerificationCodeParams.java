/*
 * Holds the phone, type and area code, which Gson names phone, type and area_code in JSON. An
 * instance can be built with the three-argument constructor, or with the no-argument constructor
 * plus chained setters. It moves between Android components through a Parcel, and the write and
 * read sides share one field order.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述： 获取验证码请求参数
 */
public class VerificationCodeParams implements Parcelable {

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel. newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<VerificationCodeParams> CREATOR = new Creator<VerificationCodeParams>() {
        public VerificationCodeParams createFromParcel(Parcel source) {
            return new VerificationCodeParams(source);
        }

        public VerificationCodeParams[] newArray(int size) {
            return new VerificationCodeParams[size];
        }
    };

    @SerializedName("phone")
    private String phone;

    @SerializedName("type")
    private String type;

    @SerializedName("area_code")
    private String areaCode;

    public VerificationCodeParams() {
    }

    /**
     * The order phone, type, areaCode must match the Parcel constructor. Because all three are
     * strings, a mismatch would silently swap values instead of failing.
     */
    public void writeToParcel(Parcel dataParcel, int flags) {
        dataParcel.writeString(this.phone);
        dataParcel.writeString(this.type);
        dataParcel.writeString(this.areaCode);
    }

    public VerificationCodeParams(String phone, String type, String areaCode) {
        this.phone = phone;
        this.type = type;
        this.areaCode = areaCode;
    }

    public VerificationCodeParams(Parcel dataParcel) {
        this.phone = dataParcel.readString();
        this.type = dataParcel.readString();
        this.areaCode = dataParcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public VerificationCodeParams setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public VerificationCodeParams setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public VerificationCodeParams setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "VerificationCodeParams{" +
                "phone='" + phone + '\'' +
                ", type='" + type + '\'' +
                ", areaCode='" + areaCode + '\'' +
                '}';
    }
}
