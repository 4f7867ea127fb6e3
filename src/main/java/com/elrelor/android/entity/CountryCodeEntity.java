/*
 * Pairs an area code with an area name, as Gson reads them from area_code and area_name. It
 * carries the pair through a Parcel as two strings, code first.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryCodeEntity implements Parcelable {

    @SerializedName("area_code")
    private String areaCode;
    @SerializedName("area_name")
    private String areaName;

    public CountryCodeEntity() {
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Code is written before name, and the Parcel constructor reads them in that order.
        // Swapping only one side would silently exchange the two values.
        dest.writeString(this.areaCode);
        dest.writeString(this.areaName);
    }

    public CountryCodeEntity(Parcel in) {
        this.areaCode = in.readString();
        this.areaName = in.readString();
    }

    /**
     * Rebuilds entries through the Parcel constructor; newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<CountryCodeEntity> CREATOR = new Parcelable.Creator<CountryCodeEntity>() {
        @Override
        public CountryCodeEntity createFromParcel(Parcel source) {
            return new CountryCodeEntity(source);
        }

        @Override
        public CountryCodeEntity[] newArray(int size) {
            return new CountryCodeEntity[size];
        }
    };
}
