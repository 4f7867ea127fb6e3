/*
 * One item in a popup's content list, mapped from JSON by Gson and parcelled as five strings
 * followed by a one-byte flag. The Parcel constructor and writeToParcel mirror each other field
 * for field, and HomeContentPopBeans relies on this class's CREATOR to rebuild its list.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeContentPopData implements Parcelable,Serializable {
    @SerializedName("id")
    private String id;
    /**
     * The JSON key "class" is a Java keyword, so the field takes a different name and the
     * annotation supplies the key.
     */
    @SerializedName("class")
    private String className;
    @SerializedName("image")
    private String image;
    @SerializedName("author")
    private String author;
    @SerializedName("sub_title")
    private String subTitle;

    /**
     * Has no SerializedName, so Gson matches it by its field name. When that key is absent, an
     * object built through the no-arg constructor keeps the initializer's value of true.
     */
    private boolean isFront=true;

    public HomeContentPopData() {
    }

    public HomeContentPopData(Parcel in) {
        id = in.readString();
        className = in.readString();
        image = in.readString();
        author = in.readString();
        subTitle = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isFront = in.readByte()!=0;
    }

    public static final Creator<HomeContentPopData> CREATOR = new Creator<HomeContentPopData>() {
        @Override
        public HomeContentPopData createFromParcel(Parcel in) {
            return new HomeContentPopData(in);
        }

        @Override
        public HomeContentPopData[] newArray(int size) {
            return new HomeContentPopData[size];
        }
    };

    public String getAuthor() {
        return author;
    }

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(className);
        dest.writeString(image);
        dest.writeString(author);
        dest.writeString(subTitle);
        // The flag is written last, so it must stay the last read in the Parcel constructor.
        dest.writeByte((byte) (isFront?1:0));
    }

}
