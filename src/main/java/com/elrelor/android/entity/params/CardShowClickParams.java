/*
 * Holds two lists of ModelExtradEntity that Gson maps to model_show and model_click, and that also
 * pass between Android components as a Parcel. The Parcel carries modelShow first and modelClick
 * second. The Parcel constructor reads them back in that order, using ModelExtradEntity.CREATOR
 * for both.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.ModelExtradEntity;

import java.util.List;

public class CardShowClickParams implements Parcelable {

    @SerializedName("model_show")
    private List<ModelExtradEntity> modelShow;

    @SerializedName("model_click")
    private List<ModelExtradEntity> modelClick;

    /**
     * Both lists stay null until a setter or the Parcel constructor fills them.
     */
    public CardShowClickParams() {

    }

    public List<ModelExtradEntity> getModelClick() {
        return modelClick;
    }

    public List<ModelExtradEntity> getModelShow() {
        return modelShow;
    }

    public void setModelClick(List<ModelExtradEntity> modelClick) {
        this.modelClick = modelClick;
    }

    public void setModelShow(List<ModelExtradEntity> modelShow) {
        this.modelShow = modelShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the only thing that tells the two lists apart, because both have the same
        // element type. Swapping the two writes or the two reads would not fail; it would just
        // exchange shown and clicked items.
        dest.writeTypedList(this.modelShow);
        dest.writeTypedList(this.modelClick);
    }

    public CardShowClickParams(Parcel in) {
        this.modelShow = in.createTypedArrayList(ModelExtradEntity.CREATOR);
        this.modelClick = in.createTypedArrayList(ModelExtradEntity.CREATOR);
    }

    public static final Creator<CardShowClickParams> CREATOR = new Creator<CardShowClickParams>() {
        @Override
        public CardShowClickParams createFromParcel(Parcel source) {
            return new CardShowClickParams(source);
        }

        @Override
        public CardShowClickParams[] newArray(int size) {
            return new CardShowClickParams[size];
        }
    };
}
