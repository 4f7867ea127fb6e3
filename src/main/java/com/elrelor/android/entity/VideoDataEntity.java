/*
 * Holds the time, second, title and description strings of a video entry, mapped from JSON by Gson
 * and passed between components as a Parcelable. All values stay strings; nothing here parses time
 * or second into numbers. The Parcel layout is time, second, title, description, written by
 * writeToParcel and read back in that order by the Parcel constructor.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoDataEntity implements Parcelable // 实现序列化
{

    @SerializedName("time")
    private String time;

    @SerializedName("second")
    private String second;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public VideoDataEntity() {

    }

    /**
     * The only setter here that returns this, so it can be chained; the other setters return void.
     */
    public VideoDataEntity setDescription(
        String description) {
        this.description = description;
        return this;
    }

    public String getTime() {
        return time;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Includes all four fields, printing null ones as 'null'.
     */
    @Override
    public String toString() {
        return "VideoDataEntity{" +
            "time='" + time + '\'' +
            ", second='" + second + '\'' +
            ", title='" + title + '\'' +
            ", description='" + description + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the layout the Parcel constructor relies on; changing one without the
     * other shifts values between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.second);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    public VideoDataEntity(Parcel in) {
        this.time = in.readString();
        this.second = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    /**
     * Android finds this static field by name to recreate entries, and newArray builds typed
     * arrays for lists of them.
     */
    public static final Parcelable.Creator<VideoDataEntity> CREATOR = new Parcelable.Creator<VideoDataEntity>() {
        @Override
        public VideoDataEntity createFromParcel(Parcel source) {
            return new VideoDataEntity(source);
        }

        @Override
        public VideoDataEntity[] newArray(int size) {
            return new VideoDataEntity[size];
        }
    };
}
