/*
 * Holds eight string fields describing a device and its user, each mapped to a JSON key through
 * @SerializedName, and implements Parcelable so the object can be passed in an Intent or Bundle.
 * writeToParcel and the Parcel constructor share one fixed field order, deviceId first and factory
 * last. CREATOR uses the Parcel constructor to rebuild an instance.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 数据打点（用户设备信息）
 */

public class DeviceDataParams implements Parcelable {

    /**
     * The framework reads this static CREATOR when unparceling; createFromParcel hands the Parcel
     * to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<DeviceDataParams> CREATOR = new Creator<DeviceDataParams>() {
        public DeviceDataParams createFromParcel(Parcel source) {
            return new DeviceDataParams(source);
        }

        public DeviceDataParams[] newArray(int size) {
            return new DeviceDataParams[size];
        }
    };
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("platform")
    public String platform;
    @SerializedName("networktype")
    public String networktype;
    @SerializedName("appname")
    public String appname;
    /**
     * isJailbroken is a string rather than a boolean, so whatever text the caller sets is sent
     * exactly as given.
     */
    @SerializedName("is_jailbroken")
    public String isJailbroken;
    @SerializedName("sysver")
    public String sysver;
    @SerializedName("factory")
    public String factory;

    /**
     * getter&setter
     */
    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getIsJailbroken() {
        return isJailbroken;
    }

    public void setIsJailbroken(String isJailbroken) {
        this.isJailbroken = isJailbroken;
    }

    public String getNetworktype() {
        return networktype;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSysver() {
        return sysver;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format: the Parcel constructor must read deviceId, userId,
        // platform, networktype, appname, isJailbroken, sysver and factory in exactly this
        // sequence.
        dest.writeString(this.deviceId);
        dest.writeString(this.userId);
        dest.writeString(this.platform);
        dest.writeString(this.networktype);
        dest.writeString(this.appname);
        dest.writeString(this.isJailbroken);
        dest.writeString(this.sysver);
        dest.writeString(this.factory);
    }

    /**
     * Leaves every field null; callers fill them through the setters or the public fields before
     * sending.
     */
    public DeviceDataParams() {
    }

    public DeviceDataParams(Parcel in) {
        this.deviceId = in.readString();
        this.userId = in.readString();
        this.platform = in.readString();
        this.networktype = in.readString();
        this.appname = in.readString();
        this.isJailbroken = in.readString();
        this.sysver = in.readString();
        this.factory = in.readString();
    }

}
