/*
 * Holds one presale count that Gson fills from the "presell_count" JSON key and that Android can
 * pass between components as a Parcelable carrying just that int.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 订阅预售数量实体类
 */
public class SubscribePreSaleCountEntity implements Parcelable {

    @SerializedName("presell_count")
    private int presellCount;//预售数

    /**
     * Reads back the single int that writeToParcel stores, so if a field is added, both methods
     * must change together.
     */
    public SubscribePreSaleCountEntity(Parcel in) {
        presellCount = in.readInt();
    }

    public static final Creator<SubscribePreSaleCountEntity> CREATOR = new Creator<SubscribePreSaleCountEntity>() {
        @Override
        public SubscribePreSaleCountEntity createFromParcel(Parcel in) {
            return new SubscribePreSaleCountEntity(in);
        }

        @Override
        public SubscribePreSaleCountEntity[] newArray(int size) {
            return new SubscribePreSaleCountEntity[size];
        }
    };

    public int getPresellCount() {
        return presellCount;
    }

    public void setPresellCount(int presellCount) {
        this.presellCount = presellCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(presellCount);
    }

}
