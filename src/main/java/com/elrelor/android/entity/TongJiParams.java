/*
 * Groups the parameters of one statistics request: an API token plus nested device and event data
 * objects, keyed for Gson as "api_token", "device_data" and "event_data". The fields are public
 * and also have accessors. The class parcels itself by writing the token and then the two nested
 * Parcelables in a fixed order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 统计参数实体类
 */
public class TongJiParams implements Parcelable {

    @SerializedName("api_token")
    public String apiToken;
    @SerializedName("device_data")
    public DeviceDataParams deviceData;
    @SerializedName("event_data")
    public EventDataParams eventData;

    public TongJiParams() {

    }

    /**
     * Reads the token, device data and event data in that order, each nested object through its
     * own class loader; one written as null comes back null.
     */
    public TongJiParams(Parcel in) {
        apiToken = in.readString();
        deviceData = in.readParcelable(DeviceDataParams.class.getClassLoader());
        eventData = in.readParcelable(EventDataParams.class.getClassLoader());
    }

    public static final Creator<TongJiParams> CREATOR = new Creator<TongJiParams>() {
        @Override
        public TongJiParams createFromParcel(Parcel in) {
            return new TongJiParams(in);
        }

        @Override
        public TongJiParams[] newArray(int size) {
            return new TongJiParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApiToken() {
        return apiToken;
    }

    public DeviceDataParams getDeviceData() {
        return deviceData;
    }

    public EventDataParams getEventData() {
        return eventData;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setDeviceData(DeviceDataParams deviceData) {
        this.deviceData = deviceData;
    }

    public void setEventData(EventDataParams eventData) {
        this.eventData = eventData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(apiToken);
        // The incoming flags are passed on to both nested objects.
        parcel.writeParcelable(deviceData, i);
        parcel.writeParcelable(eventData, i);
    }
}
