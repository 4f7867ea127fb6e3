/*
 * Holds an id and name pair that Gson reads from JSON and that can be parcelled to pass between
 * Android components. Both values are strings and may be null.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class SpecBean implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public SpecBean() {
    }

    /**
     * Reads id then name, mirroring writeToParcel. The two must keep the same order because a
     * Parcel has no field names.
     */
    protected SpecBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<SpecBean> CREATOR = new Creator<SpecBean>() {
        @Override
        public SpecBean createFromParcel(Parcel in) {
            return new SpecBean(in);
        }

        @Override
        public SpecBean[] newArray(int size) {
            return new SpecBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
