/*
 * Holds three strings, sent under the JSON keys recharge_way, recharge_id and receipt_data, and
 * carries them between Android components as a Parcelable. The two-argument constructor fills the
 * way and id, and setReceiptData adds the receipt afterwards.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RechargeParams implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel that writeToParcel
     * wrote, and calls newArray to size typed arrays.
     */
    public static final Creator<RechargeParams> CREATOR = new Creator<RechargeParams>() {
        @Override
        public RechargeParams createFromParcel(Parcel source) {
            return new RechargeParams(source);
        }

        @Override
        public RechargeParams[] newArray(int size) {
            return new RechargeParams[size];
        }
    };

    @SerializedName("recharge_way")
    private String rechargeWay;
    @SerializedName("recharge_id")
    private String rechargeId;

    @SerializedName("receipt_data")
    private String receiptData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these fields back in this exact order. A field that is
        // added or moved must change at the same position in both methods. Null strings survive
        // the round trip.
        dest.writeString(this.rechargeWay);
        dest.writeString(this.rechargeId);
        dest.writeString(this.receiptData);
    }

    public RechargeParams(Parcel in) {
        this.rechargeWay = in.readString();
        this.rechargeId = in.readString();
        this.receiptData = in.readString();
    }

    /**
     * receiptData stays null until setReceiptData is called.
     */
    public RechargeParams(String rechargeWay,String rechargeId) {
        this.rechargeWay = rechargeWay;
        this.rechargeId = rechargeId;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public String getRechargeWay() {
        return rechargeWay;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setRechargeWay(String rechargeWay) {
        this.rechargeWay = rechargeWay;
    }

    @Override
    public String toString() {
        return "RechargeParams{" +
                "rechargeWay='" + rechargeWay + '\'' +
                ", rechargeId='" + rechargeId + '\'' +
                ", receiptData='" + receiptData + '\'' +
                '}';
    }
}
