/*
 * Wraps a single poster URL that Gson reads from the "poster_url" key. The URL travels through a
 * Parcel as one string, written by writeToParcel and read back by the Parcel constructor via
 * CREATOR.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftPosterUrlEntity implements Parcelable {
    @SerializedName("poster_url")
    private String posterUrl;

    public static final Creator<GiftPosterUrlEntity> CREATOR = new Creator<GiftPosterUrlEntity>() {
        @Override
        public GiftPosterUrlEntity createFromParcel(Parcel in) {
            return new GiftPosterUrlEntity(in);
        }

        @Override
        public GiftPosterUrlEntity[] newArray(int size) {
            return new GiftPosterUrlEntity[size];
        }
    };

    public GiftPosterUrlEntity() {
    }

    public GiftPosterUrlEntity(Parcel in) {
        posterUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * Writes the only field, and the Parcel constructor reads exactly one string back. Adding a
     * field means adding it to both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(posterUrl);
    }
}
