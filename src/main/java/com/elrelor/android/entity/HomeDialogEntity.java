/*
 * Wraps the single dialog object found under the JSON key "dialog" and parcels it as one nested
 * Parcelable, so a missing dialog survives a round trip as null.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeDialogEntity implements Parcelable {
    @SerializedName("dialog")
    private HomeDialogContentEntity contentEntity;

    /**
     * Reads back what writeToParcel wrote: the stored class name first, then the fields through
     * HomeDialogContentEntity.CREATOR.
     */
    public HomeDialogEntity(Parcel in) {
        contentEntity = in.readParcelable(HomeDialogContentEntity.class.getClassLoader());
    }

    public static final Creator<HomeDialogEntity> CREATOR = new Creator<HomeDialogEntity>() {
        @Override
        public HomeDialogEntity createFromParcel(Parcel in) {
            return new HomeDialogEntity(in);
        }

        @Override
        public HomeDialogEntity[] newArray(int size) {
            return new HomeDialogEntity[size];
        }
    };

    public HomeDialogContentEntity getContentEntity() {
        return contentEntity;
    }

    public void setContentEntity(HomeDialogContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(contentEntity, flags);
    }
}
