/*
 * Holds a single point value as a string and makes it Parcelable. The Parcel constructor reads
 * back exactly the one string that writeToParcel writes. HistoryPointsEntity nests it through
 * writeParcelable and readParcelable.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HistoryTotalEntity implements Parcelable {

    @SerializedName("point")
    private String point;

    public HistoryTotalEntity() {
    }

    /**
     * Reads the only value written by writeToParcel. If a field is added, both methods must add it
     * in the same position.
     */
    public HistoryTotalEntity(Parcel parcel) {
        this.point = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string only. A null point is written as null and comes back as null.
        dest.writeString(point);
    }

    /**
     * Found by name through Parcelable handling, including when HistoryPointsEntity calls
     * readParcelable with this class's loader.
     */
    public static final Creator<HistoryTotalEntity> CREATOR = new Creator<HistoryTotalEntity>() {
        @Override
        public HistoryTotalEntity createFromParcel(Parcel parcel) {
            return new HistoryTotalEntity(parcel);
        }

        @Override
        public HistoryTotalEntity[] newArray(int size) {
            return new HistoryTotalEntity[size];
        }
    };
}
