/*
 * A Parcelable with no fields. writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a round trip always yields a new, empty instance.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchEntity implements Parcelable {

    public SearchEntity() {
    }

    /**
     * Reads nothing. Any field added later must be read here in the order writeToParcel writes it.
     */
    protected SearchEntity(Parcel in) {
    }

    public static final Creator<SearchEntity> CREATOR = new Creator<SearchEntity>() {
        @Override
        public SearchEntity createFromParcel(Parcel in) {
            return new SearchEntity(in);
        }

        @Override
        public SearchEntity[] newArray(int size) {
            return new SearchEntity[size];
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
