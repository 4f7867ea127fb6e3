/*
 * Carries a single id string read from JSON, and moves it through Android parcels.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class UserCollectionEntity implements Parcelable {
    @SerializedName("id")
    private String id;

    public UserCollectionEntity() {
    }

    /**
     * Reads back the one string that writeToParcel writes. If fields are added, both methods must
     * change together and in the same order.
     */
    protected UserCollectionEntity(Parcel in) {
        id = in.readString();
    }

    public static final Creator<UserCollectionEntity> CREATOR = new Creator<UserCollectionEntity>() {
        @Override
        public UserCollectionEntity createFromParcel(Parcel in) {
            return new UserCollectionEntity(in);
        }

        @Override
        public UserCollectionEntity[] newArray(int size) {
            return new UserCollectionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset id survives the round trip as null.
        dest.writeString(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
