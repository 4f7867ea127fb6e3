/*
 * Holds a catalog id and part id pair, read by Gson from "catalog_id" and "part_id" or set through
 * the setters after the no-argument constructor. writeToParcel writes catalogId then partId, and
 * the Parcel constructor reads them in the same order so the two values do not swap. Android
 * rebuilds an instance through CREATOR, declared at the end.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudyContentEntity implements Parcelable {

    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("part_id")
    private String partId;

    /**
     * Lets callers create an empty instance and fill both ids with the setters.
     */
    public StudyContentEntity() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.catalogId);
        dest.writeString(this.partId);
    }

    public StudyContentEntity(Parcel in) {
        this.catalogId = in.readString();
        this.partId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getPartId() {
        return partId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    @Override
    public String toString() {
        return "StudyContentEntity{" +
                "catalogId='" + catalogId + '\'' +
                ", partId='" + partId + '\'' +
                '}';
    }
    public static final Creator<StudyContentEntity> CREATOR = new Creator<StudyContentEntity>() {
        @Override
        public StudyContentEntity createFromParcel(Parcel in) {
            return new StudyContentEntity(in);
        }

        @Override
        public StudyContentEntity[] newArray(int size) {
            return new StudyContentEntity[size];
        }
    };
}
