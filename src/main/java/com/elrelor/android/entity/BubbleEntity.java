/*
 * Carries a label text, a location string and a link URL, which Gson maps from the label_text,
 * location and link_url keys, and lets Android pass them as a Parcelable. The three strings are
 * written and read back in the same order: labelText, location, linkUrl.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BubbleEntity implements Parcelable{
    @SerializedName("label_text")
    private String labelText;
    @SerializedName("location")
    private String location;
    @SerializedName("link_url")
    private String linkUrl;

    /**
     * Keeps a no-argument constructor alongside the Parcel one, leaving all three fields null.
     */
    public BubbleEntity() {
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.labelText);
        dest.writeString(this.location);
        dest.writeString(this.linkUrl);
    }

    public BubbleEntity(Parcel in) {
        this.labelText = in.readString();
        this.location = in.readString();
        this.linkUrl = in.readString();
    }

    public static final Creator<BubbleEntity> CREATOR = new Creator<BubbleEntity>() {
        @Override
        public BubbleEntity createFromParcel(Parcel source) {
            return new BubbleEntity(source);
        }

        @Override
        public BubbleEntity[] newArray(int size) {
            return new BubbleEntity[size];
        }
    };

    @Override
    public String toString() {
        return "BubbleEntity{" +
                "labelText='" + labelText + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
