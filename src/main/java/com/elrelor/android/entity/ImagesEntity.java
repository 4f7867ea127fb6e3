/*
 * A Parcelable type with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so the two stay in step, and a rebuilt object is a fresh empty instance.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagesEntity implements Parcelable {

    public ImagesEntity() {
    }

    protected ImagesEntity(Parcel in) {
    }

    public static final Creator<ImagesEntity> CREATOR = new Creator<ImagesEntity>() {
        @Override
        public ImagesEntity createFromParcel(Parcel in) {
            return new ImagesEntity(in);
        }

        @Override
        public ImagesEntity[] newArray(int size) {
            return new ImagesEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
