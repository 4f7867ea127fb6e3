/*
 * Holds a selected entry made of a top-level class id, a sub-class id, a sort value and a
 * purchased flag, and implements Parcelable so it can travel through Android Intents and Bundles.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已选的条目
 */

public class ClassSelectedBean implements Parcelable {
    private String oneClassId;
    private String subClassId;
    private int sort;
    private int isPurchased;//是否是已购买状态
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<ClassSelectedBean> CREATOR = new Creator<ClassSelectedBean>() {
        @Override
        public ClassSelectedBean createFromParcel(Parcel in) {
            return new ClassSelectedBean(in);
        }

        @Override
        public ClassSelectedBean[] newArray(int size) {
            return new ClassSelectedBean[size];
        }
    };

    public ClassSelectedBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is string, string, int, int; changing it without matching the reads in the
        // Parcel constructor shifts every later field.
        dest.writeString(oneClassId);
        dest.writeString(subClassId);
        dest.writeInt(sort);
        dest.writeInt(isPurchased);
    }

    public ClassSelectedBean(Parcel in) {
        oneClassId = in.readString();
        subClassId = in.readString();
        sort = in.readInt();
        isPurchased = in.readInt();
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public String getOneClassId() {
        return oneClassId;
    }

    public int getSort() {
        return sort;
    }

    public String getSubClassId() {
        return subClassId;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setOneClassId(String oneClassId) {
        this.oneClassId = oneClassId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubClassId(String subClassId) {
        this.subClassId = subClassId;
    }

    @Override
    public String toString() {
        return "ClassSelectedBean{" +
                "oneClassId='" + oneClassId + '\'' +
                ", subClassId='" + subClassId + '\'' +
                ", sort=" + sort +
                ", isPurchased=" + isPurchased +
                '}';
    }
}
