/*
 * Pairs an integer index with a type string, read from JSON by Gson and passed between Android
 * components as a Parcelable. The setters return this, so both values can be set in one chained
 * expression.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PathsEntity implements Parcelable {

    /**
     * index : 0
     * type : android
     */

    @SerializedName("index")
    private int index;
    @SerializedName("type")
    private String type;

    /**
     * index is a primitive, so a JSON object without the key leaves it at 0 rather than null. That
     * reads the same as an explicit index of 0.
     */
    public int getIndex() {
        return index;
    }

    public PathsEntity setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getType() {
        return type;
    }

    public PathsEntity setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "PathsEntity{" +
                "index=" + index +
                ", type='" + type + '\'' +
                '}';
    }

    public PathsEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the string second, and the Parcel constructor reads them in that
        // order; swapping either side breaks the round trip.
        dest.writeInt(this.index);
        dest.writeString(this.type);
    }

    public PathsEntity(Parcel in) {
        this.index = in.readInt();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<PathsEntity> CREATOR = new Parcelable.Creator<PathsEntity>() {
        @Override
        public PathsEntity createFromParcel(Parcel source) {
            return new PathsEntity(source);
        }

        @Override
        public PathsEntity[] newArray(int size) {
            return new PathsEntity[size];
        }
    };
}
