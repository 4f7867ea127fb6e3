/*
 * Holds an author's name, text description and avatar value parsed from JSON, and carries them
 * through an Android Parcel.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthorInfo implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("text_desc")
    private String textDesc;
    @SerializedName("avatar")
    private String avatar;

    /**
     * Sits alongside the Parcel constructor so an empty instance can be created and filled by
     * setters or Gson; all fields start null.
     */
    public AuthorInfo(){

    }

    public static final Creator<AuthorInfo> CREATOR = new Creator<AuthorInfo>() {
        @Override
        public AuthorInfo createFromParcel(Parcel in) {
            return new AuthorInfo(in);
        }

        @Override
        public AuthorInfo[] newArray(int size) {
            return new AuthorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three strings are written as name, textDesc, avatar, and the Parcel constructor must
     * read them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.textDesc);
        dest.writeString(this.avatar);
    }

    /**
     * Nulls written by writeString come back as null.
     */
    public AuthorInfo(Parcel in) {
        this.name = in.readString();
        this.textDesc = in.readString();
        this.avatar = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }
}
