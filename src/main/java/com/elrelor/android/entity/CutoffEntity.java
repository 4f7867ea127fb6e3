/*
 * Carries two timestamp strings, mapped from the JSON keys register_cutoff_at and
 * listen_cutoff_at, and passes them between components as a Parcelable. The no-argument
 * constructor leaves both null until the setters or Gson fill them.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 注册和听课截止时间实体类
 */
public class CutoffEntity implements Parcelable {

    @SerializedName("register_cutoff_at")
    private String registerCutoffAt;

    @SerializedName("listen_cutoff_at")
    private String listenCutoffAt;

    public String getListenCutoffAt() {
        return listenCutoffAt;
    }

    public String getRegisterCutoffAt() {
        return registerCutoffAt;
    }

    public void setListenCutoffAt(String listenCutoffAt) {
        this.listenCutoffAt = listenCutoffAt;
    }

    public void setRegisterCutoffAt(String registerCutoffAt) {
        this.registerCutoffAt = registerCutoffAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // registerCutoffAt is written before listenCutoffAt, and the Parcel constructor reads them
        // back in that order. Swapping the order on only one side would silently exchange the two
        // values.
        dest.writeString(this.registerCutoffAt);
        dest.writeString(this.listenCutoffAt);
    }

    public CutoffEntity() {
    }

    public CutoffEntity(Parcel in) {
        this.registerCutoffAt = in.readString();
        this.listenCutoffAt = in.readString();
    }

    public static final Parcelable.Creator<CutoffEntity> CREATOR = new Creator<CutoffEntity>() {
        @Override
        public CutoffEntity createFromParcel(Parcel source) {
            return new CutoffEntity(source);
        }

        @Override
        public CutoffEntity[] newArray(int size) {
            return new CutoffEntity[size];
        }
    };
}
