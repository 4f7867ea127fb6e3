/*
 * Carries a single gift id under the Gson name gift_id and can be passed as a Parcelable; the
 * Parcel constructor reads back the one string that writeToParcel writes.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PosterParams implements Parcelable {

    @SerializedName("gift_id")
    private String giftId;

    public PosterParams(String giftId) {
        this.giftId = giftId;
    }

    public PosterParams(Parcel in) {
        giftId = in.readString();
    }

    public PosterParams() {
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftId);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances, delegating to the
     * Parcel constructor.
     */
    public static final Creator<PosterParams> CREATOR = new Creator<PosterParams>() {
        @Override
        public PosterParams createFromParcel(Parcel in) {
            return new PosterParams(in);
        }

        @Override
        public PosterParams[] newArray(int size) {
            return new PosterParams[size];
        }
    };
}
