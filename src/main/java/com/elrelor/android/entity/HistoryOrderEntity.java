/*
 * Holds an order-history amount and point value as strings from JSON and makes them Parcelable.
 * The order of writes in writeToParcel must match the order of reads in the Parcel constructor:
 * amount first, then point.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HistoryOrderEntity implements Parcelable {

    @SerializedName("amount")
    private String amount;

    @SerializedName("point")
    private String point;

    /**
     * Needed alongside the Parcel constructor so Gson or callers can build an empty instance;
     * every field starts as null.
     */
    public HistoryOrderEntity() {
    }

    /**
     * 序列化
     * @param dest dest
     * @param flags flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // amount goes first and point second; the Parcel constructor relies on this order.
        dest.writeString(amount);
        dest.writeString(point);
    }

    /**
     * 反序列化
     * @param in in
     */
    public HistoryOrderEntity(Parcel in) {
        // Both values are strings, so a wrong read order would not fail. It would quietly swap
        // amount and point, which is why this order must match writeToParcel.
        amount = in.readString();
        point = in.readString();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoint() {
        return point;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Required by the Parcelable contract under this exact name. It hands the Parcel to the
     * constructor above.
     */
    public static final Creator<HistoryOrderEntity> CREATOR = new Creator<HistoryOrderEntity>() {
        @Override
        public HistoryOrderEntity createFromParcel(Parcel source) {
            return new HistoryOrderEntity(source);
        }

        @Override
        public HistoryOrderEntity[] newArray(int size) {
            return new HistoryOrderEntity[size];
        }
    };


}
