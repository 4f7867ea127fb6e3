/*
 * Holds the vid and simple_vid strings mapped from JSON by Gson and passes them between components
 * as a Parcelable, writing vid then simpleVid and reading them back in that order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VidEntity implements Parcelable // 实现序列化
{
    @SerializedName("vid")
    private String vid;

    @SerializedName("simple_vid")
    private String simpleVid;

    /**
     * Required explicitly because the Parcel constructor below removes Java's implicit no-argument
     * constructor.
     */
    public VidEntity() {

    }

    public String getSimpleVid() {
        return simpleVid;
    }

    public void setSimpleVid(
        String simpleVid) {
        this.simpleVid = simpleVid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the reads in the Parcel constructor; swapping these two lines would
     * swap the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vid);
        dest.writeString(this.simpleVid);
    }

    public VidEntity(Parcel in) {
        this.vid = in.readString();
        this.simpleVid = in.readString();
    }

    public static final Parcelable.Creator<VidEntity> CREATOR = new Parcelable.Creator<VidEntity>() {
        @Override
        public VidEntity createFromParcel(Parcel source) {
            return new VidEntity(source);
        }

        @Override
        public VidEntity[] newArray(int size) {
            return new VidEntity[size];
        }
    };
}
