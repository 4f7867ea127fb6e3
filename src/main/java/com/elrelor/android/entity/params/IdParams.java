/*
 * Wraps a list of ids and a target type as a request body that Gson maps to JSON and that can be
 * passed along as a Parcelable.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdParams implements Parcelable {
    /**
     * Although the field is a list, its JSON key is the singular id, so the body carries an array
     * under that key.
     */
    @SerializedName("id")
    private List<String> ids;

    @SerializedName("target_type")
    private String targetType;

    /**
     * Leaves targetType null; set it afterwards through setTargetType when the request needs it.
     */
    public IdParams(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the type, which matches the read order in the Parcel
        // constructor.
        dest.writeStringList(this.ids);
        dest.writeString(this.targetType);
    }

    public IdParams() {
    }

    public IdParams(Parcel in) {
        this.ids = in.createStringArrayList();
        this.targetType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IdParams> CREATOR = new Creator<IdParams>() {
        @Override
        public IdParams createFromParcel(Parcel source) {
            return new IdParams(source);
        }

        @Override
        public IdParams[] newArray(int size) {
            return new IdParams[size];
        }
    };

    public List<String> getIds() {
        return ids;
    }

    public String getTargetType() {
        return targetType;
    }

    public IdParams setIds(List<String> ids) {
        this.ids = ids;

        return this;
    }

    public IdParams setTargetType(String targetType) {
        this.targetType = targetType;

        return this;
    }
}
