/*
 * Holds a pair of string ids that Gson reads from the tag_id and taggable_id keys. As a
 * Parcelable, the pair can move between Android components, with its two strings written and read
 * in the same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PivotEntity implements Parcelable {

    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("taggable_id")
    private String taggableId;

    public String getTagId() {
        return tagId;
    }

    public String getTaggableId() {
        return taggableId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTaggableId(String taggableId) {
        this.taggableId = taggableId;
    }

    @Override
    public String toString() {
        return "PivotEntity{" +
                "tagId='" + tagId + '\'' +
                ", taggableId='" + taggableId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tagId is written first and taggableId second, and the Parcel constructor reads them back
        // in that order.
        dest.writeString(this.tagId);
        dest.writeString(this.taggableId);
    }

    /**
     * No-argument constructor used by Gson and by code that fills the object through the setters.
     */
    public PivotEntity() {
    }

    public PivotEntity(Parcel in) {
        this.tagId = in.readString();
        this.taggableId = in.readString();
    }

    /**
     * Android finds this static field by name to recreate PivotEntity objects from a Parcel.
     */
    public static final Parcelable.Creator<PivotEntity> CREATOR = new Parcelable.Creator<PivotEntity>() {
        @Override
        public PivotEntity createFromParcel(Parcel source) {
            return new PivotEntity(source);
        }

        @Override
        public PivotEntity[] newArray(int size) {
            return new PivotEntity[size];
        }
    };
}
