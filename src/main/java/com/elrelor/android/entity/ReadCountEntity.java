/*
 * Wraps a single read count parsed from the "read_count" key. It is Parcelable so the count can
 * travel between Android components: writeToParcel writes the int and the Parcel constructor reads
 * it back. A missing key leaves the count at 0.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReadCountEntity implements Parcelable {
    @SerializedName("read_count")
    private int readCount;

    /**
     * The empty constructor gives a count of 0 and lets Gson or callers create an instance before
     * setting the value.
     */
    public ReadCountEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one int is written, and the Parcel constructor reads exactly one. Any new field
        // must be added in the same position in both.
        dest.writeInt(this.readCount);
    }

    public ReadCountEntity(Parcel in) {
        this.readCount = in.readInt();
    }

    public static final Parcelable.Creator<ReadCountEntity> CREATOR = new Parcelable.Creator<ReadCountEntity>() {
        @Override
        public ReadCountEntity createFromParcel(Parcel source) {
            return new ReadCountEntity(source);
        }

        @Override
        public ReadCountEntity[] newArray(int size) {
            return new ReadCountEntity[size];
        }
    };

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}
