/*
 * Holds listening-history figures from JSON: a seconds count plus two text values. It implements
 * Parcelable so it can be passed through Android Parcels. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: seconds, then durationText, then point.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HistoryListenEntity implements Parcelable {

    @SerializedName("duration_text")
    private String durationText;

    @SerializedName("point")
    private String point;

    /**
     * A primitive int, so a missing seconds key leaves it at 0 rather than null.
     */
    @SerializedName("seconds")
    private int seconds;

    /**
     * Leaves every field at its default, so Gson or a caller can create an instance and fill it
     * afterwards.
     */
    public HistoryListenEntity() {
    }


    /**
     * 序列化
     *
     * @param dest  dest
     * @param flags flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor. Adding a field means
        // adding it in the same position in both places.
        dest.writeInt(seconds);
        dest.writeString(durationText);
        dest.writeString(point);
    }

    /**
     * 反序列化
     *
     * @param in in
     */
    public HistoryListenEntity(Parcel in) {
        // Reads in the same order as writeToParcel. Swapping these lines would read the string
        // data as the int and shift every value after it.
        seconds = in.readInt();
        durationText = in.readString();
        point = in.readString();
    }


    @Override
    public int describeContents() {
        // 0 because the parcel carries only an int and strings, no file descriptors.
        return 0;
    }

    public String getDurationText() {
        return durationText;
    }

    public String getPoint() {
        return point;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so its name and
     * type must stay as they are. newArray only allocates an array of nulls.
     */
    public static final Creator<HistoryListenEntity> CREATOR = new Creator<HistoryListenEntity>() {
        @Override
        public HistoryListenEntity createFromParcel(Parcel source) {
            return new HistoryListenEntity(source);
        }

        @Override
        public HistoryListenEntity[] newArray(int size) {
            return new HistoryListenEntity[size];
        }
    };
}
