/*
 * Holds a refund type and its display text, mapped from JSON by Gson and sent between Android
 * components as a Parcelable.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RefundSelectedBean implements Parcelable {

    @SerializedName("txt")
    private String txt;
    @SerializedName("refund_type")
    private String refundType;


    public static final Creator<RefundSelectedBean> CREATOR = new Creator<RefundSelectedBean>() {
        @Override
        public RefundSelectedBean createFromParcel(Parcel in) {
            return new RefundSelectedBean(in);
        }

        @Override
        public RefundSelectedBean[] newArray(int size) {
            return new RefundSelectedBean[size];
        }
    };

    /**
     * Leaves both fields null until the setters run.
     */
    public RefundSelectedBean() {

    }

    /**
     * Writes refundType before txt, the reverse of the field declaration order. The Parcel
     * constructor reads in this same order, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(refundType);
        parcel.writeString(txt);

    }

    public RefundSelectedBean(Parcel parcel) {
        refundType = parcel.readString();
        txt = parcel.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }


}
