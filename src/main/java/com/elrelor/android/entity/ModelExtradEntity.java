/*
 * Carries a model id and an extra id between Android components as a Parcelable, and uses Gson key
 * names for JSON. The setters return this so calls can be chained, for example new
 * ModelExtradEntity().setModelId(a).setExtraId(b).
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelExtradEntity implements Parcelable {

    @SerializedName("model_id")
    private String modelId;
    @SerializedName("extra_id")
    private String extraId;

    public ModelExtradEntity() {
    }


    /**
     * modelId is written before extraId, and the Parcel constructor must read them in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.modelId);
        dest.writeString(this.extraId);
    }

    public ModelExtradEntity(Parcel in) {
        this.modelId = in.readString();
        this.extraId = in.readString();
    }

    public static final Parcelable.Creator<ModelExtradEntity> CREATOR = new Parcelable.Creator<ModelExtradEntity>() {
        @Override
        public ModelExtradEntity createFromParcel(Parcel source) {
            return new ModelExtradEntity(source);
        }

        @Override
        public ModelExtradEntity[] newArray(int size) {
            return new ModelExtradEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getModelId() {
        return modelId;
    }

    public ModelExtradEntity setExtraId(String extraId) {
        this.extraId = extraId;
        return this;
    }

    public ModelExtradEntity setModelId(String modelId) {
        this.modelId = modelId;
        return this;
    }
}
