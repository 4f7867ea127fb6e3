/*
 * Holds a notice's title and jump_url from JSON and can be parcelled to pass between Android
 * components. The only constructor takes a Parcel, and it reads title then jumpUrl, the same order
 * writeToParcel writes them.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 通知类别
 */

public class NoticeEntity implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("jump_url")
    private String jumpUrl;

    /**
     * With no no-argument constructor declared, the only way to build an instance in this class is
     * from a Parcel.
     */
    public NoticeEntity(Parcel in) {
        title = in.readString();
        jumpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order title, jumpUrl must stay in step with the Parcel constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(jumpUrl);
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Android uses this CREATOR to rebuild notices and arrays of notices from a Parcel.
     */
    public static final Creator<NoticeEntity> CREATOR = new Creator<NoticeEntity>() {
        @Override
        public NoticeEntity createFromParcel(Parcel in) {
            return new NoticeEntity(in);
        }

        @Override
        public NoticeEntity[] newArray(int size) {
            return new NoticeEntity[size];
        }
    };
}
