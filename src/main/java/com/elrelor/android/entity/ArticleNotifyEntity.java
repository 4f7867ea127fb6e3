/*
 * Holds a notice built from JSON with four string fields (type, days, msg and url) and moves it
 * through an Android Parcel using the same field order on both sides; days is kept as text, so any
 * numeric use needs parsing by the caller.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleNotifyEntity implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("days")
    private String days;
    @SerializedName("msg")
    private String msg;
    @SerializedName("url")
    private String url;


    public static final Creator<ArticleNotifyEntity> CREATOR = new Creator<ArticleNotifyEntity>() {
        @Override
        public ArticleNotifyEntity createFromParcel(Parcel in) {
            return new ArticleNotifyEntity(in);
        }

        @Override
        public ArticleNotifyEntity[] newArray(int size) {
            return new ArticleNotifyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, days, msg, url in that order; the Parcel constructor reads them back by
     * position, so both lists must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.days);
        dest.writeString(this.msg);
        dest.writeString(this.url);
    }

    /**
     * Restores the four fields from a Parcel produced by writeToParcel; a null string written
     * there comes back as null.
     */
    public ArticleNotifyEntity(Parcel in) {
        this.type = in.readString();
        this.days = in.readString();
        this.msg = in.readString();
        this.url = in.readString();
    }

    public String getDays() {
        return days;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
