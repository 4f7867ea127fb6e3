/*
 * A Parcelable with no fields. writeToParcel and the parcel constructor both touch nothing, so a
 * round trip always yields a new, empty instance.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The album block of a golden word. It travels inside GoldenWordBean's parcel.
 */
public class AlbumData implements Parcelable {

    public AlbumData() {
    }

    /**
     * Reads nothing. Any fields added later must be read here in the order writeToParcel writes
     * them.
     */
    protected AlbumData(Parcel in) {
    }

    public static final Creator<AlbumData> CREATOR = new Creator<AlbumData>() {
        @Override
        public AlbumData createFromParcel(Parcel in) {
            return new AlbumData(in);
        }

        @Override
        public AlbumData[] newArray(int size) {
            return new AlbumData[size];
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
