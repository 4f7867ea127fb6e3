/*
 * Holds three strings read by Gson from the platform, express_sn and express_time keys, and passes
 * them between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExpressInfo implements Parcelable {
    public static final Parcelable.Creator<ExpressInfo> CREATOR = new Parcelable.Creator<ExpressInfo>() {
        @Override
        public ExpressInfo createFromParcel(Parcel in) {
            return new ExpressInfo(in);
        }

        @Override
        public ExpressInfo[] newArray(int size) {
            return new ExpressInfo[size];
        }
    };
    @SerializedName("platform")
    private String platform;
    @SerializedName("express_sn")
    private String expressSn;
    @SerializedName("express_time")
    private String expressTime;


    /**
     * Reads platform, then expressSn, then expressTime, mirroring writeToParcel, so the two
     * methods must change together or values land in the wrong fields.
     */
    public ExpressInfo(Parcel in) {
        platform = in.readString();
        expressSn = in.readString();
        expressTime = in.readString();
    }

    public String getExpressSn() {
        return expressSn;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public String getPlatform() {
        return platform;
    }

    public void setExpressSn(String expressSn) {
        this.expressSn = expressSn;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds only plain strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor depends on.
        dest.writeString(platform);
        dest.writeString(expressSn);
        dest.writeString(expressTime);
    }
}
