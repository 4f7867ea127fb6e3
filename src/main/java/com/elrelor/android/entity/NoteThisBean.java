/*
 * Holds two string values from JSON, count and jump_url, and implements both Serializable and
 * Parcelable, so an instance can go into an Intent either way. writeToParcel and the Parcel
 * constructor use the same order, count then jumpUrl.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoteThisBean implements Serializable, Parcelable {

    /**
     * count is kept as a String, so callers must parse it themselves if they need a number.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("jump_url")
    private String jumpUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order count, jumpUrl must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.count);
        dest.writeString(this.jumpUrl);
    }

    public NoteThisBean() {
    }

    public NoteThisBean(Parcel in) {
        this.count = in.readString();
        this.jumpUrl = in.readString();
    }

    public static final Creator<NoteThisBean> CREATOR = new Creator<NoteThisBean>() {
        @Override
        public NoteThisBean createFromParcel(Parcel source) {
            return new NoteThisBean(source);
        }

        @Override
        public NoteThisBean[] newArray(int size) {
            return new NoteThisBean[size];
        }
    };

    public String getCount() {
        return count;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * These setters return void, unlike the chained setters in the other note entities.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

}
