/*
 * Carries a part id and a catalog id as an event object that can cross component boundaries as a
 * Parcelable. The fields are public and also have chaining setters, so either route changes the
 * same state. The Parcel write and read sides handle partId first and catalogId second.
 */
package com.elrelor.android.event;

import android.os.Parcel;
import android.os.Parcelable;

public class FinishedPartEvent implements Parcelable {

    /**
     * Public fields let code assign values directly, bypassing the setters. With the no-argument
     * constructor, both fields start as null.
     */
    public String partId;
    public String catalogId;

    public static final Creator<FinishedPartEvent> CREATOR = new Creator<FinishedPartEvent>() {
        public FinishedPartEvent createFromParcel(Parcel source) {
            return new FinishedPartEvent(source);
        }

        public FinishedPartEvent[] newArray(int size) {
            return new FinishedPartEvent[size];
        }
    };

    public FinishedPartEvent() {
    }

    public void writeToParcel(Parcel dataParcel, int flags) {
        dataParcel.writeString(partId);
        dataParcel.writeString(catalogId);
    }

    public FinishedPartEvent(Parcel dataParcel) {
        this.partId = dataParcel.readString();
        this.catalogId = dataParcel.readString();
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getPartId() {
        return partId;
    }

    public FinishedPartEvent setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public FinishedPartEvent setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "FinishedPartEvent{" +
                "partId='" + partId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                '}';
    }
}
