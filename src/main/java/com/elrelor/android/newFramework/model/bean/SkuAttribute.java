/*
 * Carries one SKU key/value pair, filled by Gson from JSON and passed between Android components
 * as a Parcelable. Either string may be null.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class SkuAttribute implements Parcelable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public SkuAttribute() {
    }

    /**
     * Reads key then value, the same order writeToParcel writes them. A Parcel stores values by
     * position only, so swapping either side would put each string in the other field.
     */
    protected SkuAttribute(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<SkuAttribute> CREATOR = new Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel in) {
            return new SkuAttribute(in);
        }

        @Override
        public SkuAttribute[] newArray(int size) {
            return new SkuAttribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
