/*
 * Holds key, value, catalog_id and title strings, parsed by Gson and passed between components as
 * a Parcelable. The four strings cross the Parcel as an ordered sequence with no names, so
 * writeToParcel and the Parcel constructor must list them in the same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class RangeEntity implements Parcelable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("title")
    private String title;

    public RangeEntity() {
    }

    /**
     * Must match the order in writeToParcel: key, value, catalogId, title. All four are strings,
     * so a mismatch would not throw; it would swap values between fields.
     */
    protected RangeEntity(Parcel in) {
        key = in.readString();
        value = in.readString();
        catalogId = in.readString();
        title = in.readString();
    }

    /**
     * The framework looks up this static field by name when rebuilding RangeEntity objects,
     * including elements of typed lists.
     */
    public static final Creator<RangeEntity> CREATOR = new Creator<RangeEntity>() {
        @Override
        public RangeEntity createFromParcel(Parcel in) {
            return new RangeEntity(in);
        }

        @Override
        public RangeEntity[] newArray(int size) {
            return new RangeEntity[size];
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
        dest.writeString(catalogId);
        dest.writeString(title);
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

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
