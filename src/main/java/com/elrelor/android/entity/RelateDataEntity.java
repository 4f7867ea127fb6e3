/*
 * Carries one related-content entry with provider, type and title strings, filled by Gson and
 * passed as a Parcelable. writeToParcel and the Parcel constructor handle the three strings in the
 * same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 相关内容实体
 */
public class RelateDataEntity implements Parcelable {

    @SerializedName("provider")
    private String provider;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order provider, type, title must match the Parcel constructor read for read;
        // changing one side alone swaps the values.
        dest.writeString(provider);
        dest.writeString(type);
        dest.writeString(title);
    }

    public RelateDataEntity(Parcel parcel) {
        provider = parcel.readString();
        type = parcel.readString();
        title = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelateDataEntity> CREATOR = new Creator<RelateDataEntity>() {
        @Override
        public RelateDataEntity createFromParcel(Parcel parcel) {
            return new RelateDataEntity(parcel);
        }

        @Override
        public RelateDataEntity[] newArray(int size) {
            return new RelateDataEntity[size];
        }
    };


    public String getProvider() {
        return provider;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The no-argument constructor is for Gson and for callers that fill the entry through the
     * setters.
     */
    public RelateDataEntity() {
    }


    @Override
    public String toString() {
        // Prints each field quoted, so a null shows as 'null'.
        return "RelateDatasEntity{" +
                "provider='" + provider + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
