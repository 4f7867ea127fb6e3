/*
 * Holds one text value, content, which Gson fills from the JSON key content and which Android
 * passes between components as a Parcelable. The parcel carries just that one string, written by
 * writeToParcel and read back by the Parcel constructor.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class AboutEntity implements Parcelable {
    @SerializedName("content")
    private String content;

    public AboutEntity() {

    }

    public AboutEntity(Parcel in) {
        content = in.readString();
    }

    // Android looks up this public static CREATOR by name to rebuild instances from a parcel.
    public static final Creator<AboutEntity> CREATOR = new Creator<AboutEntity>() {
        @Override
        public AboutEntity createFromParcel(Parcel in) {
            return new AboutEntity(in);
        }

        @Override
        public AboutEntity[] newArray(int size) {
            return new AboutEntity[size];
        }
    };

    public String getContent() {
        return content;
    }

    // Returns this so a call can be chained after construction, e.g. new
    // AboutEntity().setContent(text).
    public AboutEntity setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public String toString() {
        return "AboutEntity{" +
                "content='" + content + '\'' +
                '}';
    }
}
