/*
 * Holds the JSON keys is_show, is_cert, is_read and jump_url as strings, parsed by Gson, and can
 * travel in an Intent or Bundle as a Parcelable. The flags stay as raw text and are never turned
 * into booleans here, so callers compare the string values themselves.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class CertBean implements Parcelable {
    @SerializedName("is_show")
    private String isShow;
    @SerializedName("is_cert")
    private String isCert;
    @SerializedName("is_read")
    private String isRead;
    @SerializedName("jump_url")
    private String jumpUrl;

    public CertBean() {
    }

    /**
     * Reads in the order writeToParcel writes: isShow, isCert, isRead, jumpUrl. All four are
     * strings, so swapping two lines would not throw; it would silently put one flag's value into
     * another field.
     */
    protected CertBean(Parcel in) {
        isShow = in.readString();
        isCert = in.readString();
        isRead = in.readString();
        jumpUrl = in.readString();
    }

    public static final Creator<CertBean> CREATOR = new Creator<CertBean>() {
        @Override
        public CertBean createFromParcel(Parcel in) {
            return new CertBean(in);
        }

        @Override
        public CertBean[] newArray(int size) {
            return new CertBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isShow);
        dest.writeString(isCert);
        dest.writeString(isRead);
        dest.writeString(jumpUrl);
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsCert() {
        return isCert;
    }

    public void setIsCert(String isCert) {
        this.isCert = isCert;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
