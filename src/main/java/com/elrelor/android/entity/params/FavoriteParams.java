/*
 * Carries the target of a favorite action, given by a target id and a target type, plus an
 * optional favorites id. Gson maps it to a JSON request body, and as a Parcelable it can pass
 * between Android components. The two constructor arguments are set up front, and the favorites id
 * is attached afterwards through its chaining setter.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FavoriteParams implements Parcelable {
    @SerializedName("target_id")
    private String targetId;

    @SerializedName("target_type")
    private String targetType;

    private String favoritesId;

    public FavoriteParams(String targetId, String targetType) {
        this.targetId = targetId;
        this.targetType = targetType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetId);
        dest.writeString(this.targetType);
        dest.writeString(this.favoritesId);
    }

    public FavoriteParams(Parcel in) {
        this.targetId = in.readString();
        this.targetType = in.readString();
        this.favoritesId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FavoriteParams> CREATOR = new Creator<FavoriteParams>() {
        @Override
        public FavoriteParams createFromParcel(Parcel source) {
            return new FavoriteParams(source);
        }

        @Override
        public FavoriteParams[] newArray(int size) {
            return new FavoriteParams[size];
        }
    };

    public String getFavoritesId() {
        return favoritesId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public FavoriteParams setFavoritesId(String favoritesId) {
        this.favoritesId = favoritesId;

        return this;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @Override
    public String toString() {
        return "FavoriteParams{" +
                "targetId='" + targetId + '\'' +
                ", targetType='" + targetType + '\'' +
                ", favoritesId='" + favoritesId + '\'' +
                '}';
    }
}
