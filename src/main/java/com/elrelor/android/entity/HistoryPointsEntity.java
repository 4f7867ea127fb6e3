/*
 * Groups the pieces of points history into one object: a total, an order part, a listening part, a
 * tip string and a cutoff part, each read from its own JSON key. It implements Parcelable by
 * nesting the child objects with writeParcelable and reading them back with readParcelable. So
 * every child type must itself be Parcelable, and the write order and read order must match
 * exactly.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HistoryPointsEntity implements Parcelable {

    /**
     * CutoffEntity must implement Parcelable, because writeParcelable below accepts only
     * Parcelable values.
     */
    @SerializedName("cutoff")
    private CutoffEntity cutoff;

    @SerializedName("history_listen")
    private HistoryListenEntity historyListen;

    @SerializedName("history_order")
    private HistoryOrderEntity historyOrder;

    @SerializedName("history_tip")
    private String historyTip;

    @SerializedName("history_total")
    private HistoryTotalEntity historyTotal;

    /**
     * Leaves all five parts null until Gson or the setters fill them.
     */
    public HistoryPointsEntity() {
    }

    public CutoffEntity getCutoff() {
        return cutoff;
    }

    public HistoryListenEntity getHistoryListen() {
        return historyListen;
    }

    public HistoryOrderEntity getHistoryOrder() {
        return historyOrder;
    }

    public String getHistoryTip() {
        return historyTip;
    }

    public HistoryTotalEntity getHistoryTotal() {
        return historyTotal;
    }

    public void setCutoff(CutoffEntity cutoff) {
        this.cutoff = cutoff;
    }

    public void setHistoryListen(HistoryListenEntity historyListen) {
        this.historyListen = historyListen;
    }

    public void setHistoryOrder(HistoryOrderEntity historyOrder) {
        this.historyOrder = historyOrder;
    }

    public void setHistoryTip(String historyTip) {
        this.historyTip = historyTip;
    }

    public void setHistoryTotal(HistoryTotalEntity historyTotal) {
        this.historyTotal = historyTotal;
    }

    /**
     * 序列化
     * @param dest dest
     * @param flags flags
     */
    @Override

    public void writeToParcel(Parcel dest, int flags) {
        // The write order is total, order, listen, tip, cutoff. This differs from the field
        // declaration order, and the constructor follows this write order, not the declaration
        // order. writeParcelable also records each child's class name, and a null child is written
        // as a null marker.
        dest.writeParcelable(historyTotal, flags);
        dest.writeParcelable(historyOrder, flags);
        dest.writeParcelable(historyListen, flags);
        dest.writeString(historyTip);
        dest.writeParcelable(cutoff, flags);
    }

    /**
     * 反序列化
     * @param in in
     */
    public HistoryPointsEntity(Parcel in) {
        // Each class loader lets Android resolve the class name stored by writeParcelable. A child
        // written as null comes back null, so a partly filled object survives the round trip.
        historyTotal = in.readParcelable(HistoryTotalEntity.class.getClassLoader());
        historyOrder = in.readParcelable(HistoryOrderEntity.class.getClassLoader());
        historyListen = in.readParcelable(HistoryListenEntity.class.getClassLoader());
        // The tip string sits between two parcelables in the stream. Moving this read would mix up
        // the cutoff data with the string.
        historyTip = in.readString();
        cutoff = in.readParcelable(CutoffEntity.class.getClassLoader());
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryPointsEntity> CREATOR = new Creator<HistoryPointsEntity>() {
        @Override
        public HistoryPointsEntity createFromParcel(Parcel source) {
            return new HistoryPointsEntity(source);
        }

        @Override
        public HistoryPointsEntity[] newArray(int size) {
            return new HistoryPointsEntity[size];
        }
    };

}
