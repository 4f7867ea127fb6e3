/*
 * Describes a pop-up: its image, a pop value, an id, a jump type and a jump URL, all read as
 * strings by Gson. It implements both Parcelable and Serializable, so it can be put into a Parcel
 * or written with Java serialization. The Parcel path writes and reads its five strings in its own
 * fixed order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentPopData implements Parcelable, Serializable {

    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("pop_image")
    private String popImage;
    @SerializedName("pop")
    private String pop;
    /**
     * The id field is filled from the JSON key data_id, not from id.
     */
    @SerializedName("data_id")
    private String id;

    @SerializedName("jump_type")
    private String jumpType;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPopImage() {
        return popImage;
    }

    public void setPopImage(String popImage) {
        this.popImage = popImage;
    }

    public String getPop() {
        return pop;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Reads id, pop, jumpType, popImage, jumpUrl. This follows the order used in writeToParcel,
     * not the declaration order of the fields, and the two methods must change together.
     */
    public ContentPopData(Parcel parcel) {
        id = parcel.readString();
        pop = parcel.readString();
        jumpType = parcel.readString();
        popImage = parcel.readString();
        jumpUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pop);
        dest.writeString(this.jumpType);
        dest.writeString(this.popImage);
        dest.writeString(this.jumpUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds objects through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ContentPopData> CREATOR = new Parcelable.Creator<ContentPopData>() {
        @Override
        public ContentPopData createFromParcel(Parcel parcel) {
            return new ContentPopData(parcel);
        }

        @Override
        public ContentPopData[] newArray(int i) {
            return new ContentPopData[i];
        }
    };
}
