/*
 * Holds one record parsed from JSON by Gson, whose keys map through @SerializedName onto seven
 * public string fields, and lets that record travel inside an Android Parcel. writeToParcel and
 * the Parcel constructor must visit the fields in the same order, and that order differs from the
 * declaration order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlreadyGetEntity implements Parcelable {

    @SerializedName("has_accepted")
    public String hasAccepted;
    @SerializedName("number")
    public String number;
    @SerializedName("got_description")
    public String gotDescription;
    @SerializedName("title")
    public String title;
    @SerializedName("author")
    public String author;
    @SerializedName("author_img")
    public String authorImg;
    @SerializedName("has_finished")
    public String hasFinished;

    /**
     * Empty constructor for Gson and for callers who fill the public fields directly; every field
     * starts as null.
     */
    public AlreadyGetEntity(){

    }


    public static final Creator<AlreadyGetEntity> CREATOR = new Creator<AlreadyGetEntity>() {
        @Override
        public AlreadyGetEntity createFromParcel(Parcel in) {
            return new AlreadyGetEntity(in);
        }

        @Override
        public AlreadyGetEntity[] newArray(int size) {
            return new AlreadyGetEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all seven fields as strings, nulls included; any field added here must be read back
     * at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.title);
        dest.writeString(this.gotDescription);
        dest.writeString(this.hasFinished);
        dest.writeString(this.hasAccepted);
        dest.writeString(this.authorImg);
        dest.writeString(this.author);
    }

    public AlreadyGetEntity(Parcel in) {
        this.number = in.readString();
        this.title = in.readString();
        this.gotDescription = in.readString();
        this.hasFinished = in.readString();
        this.hasAccepted = in.readString();
        this.authorImg = in.readString();
        this.author = in.readString();
    }
}
