/*
 * Keeps three strings under Gson keys that match their field names, cate, type and ids, and passes
 * them between components as a Parcel. The Parcel constructor reads cate, type and ids in the
 * order writeToParcel writes them. All three are null until set.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 删除处于编辑模式列表项参数
 */

public class DelRecordParams implements Parcelable {

    @SerializedName("cate")
    private String cate;
    @SerializedName("type")
    private String type;
    @SerializedName("ids")
    private String ids;

    public DelRecordParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. All three fields are strings, so a
        // mismatch would not fail; the values would just swap silently.
        dest.writeString(this.cate);
        dest.writeString(this.type);
        dest.writeString(this.ids);
    }

    public DelRecordParams(Parcel in) {
        this.cate = in.readString();
        this.type = in.readString();
        this.ids = in.readString();
    }

    public static final Creator<DelRecordParams> CREATOR = new Creator<DelRecordParams>() {
        @Override
        public DelRecordParams createFromParcel(Parcel source) {
            return new DelRecordParams(source);
        }

        @Override
        public DelRecordParams[] newArray(int size) {
            return new DelRecordParams[size];
        }
    };

    public String getCate() {
        return cate;
    }

    public String getIds() {
        return ids;
    }

    public String getType() {
        return type;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setType(String type) {
        this.type = type;
    }
}
