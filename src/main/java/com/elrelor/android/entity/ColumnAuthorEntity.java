/*
 * Holds an author name and an author image value read from JSON through Gson. It can be passed
 * between Android components as a Parcelable. The two strings are parcelled as author then
 * authorImg, and the Parcel constructor reads them back in that order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ColumnAuthorEntity implements Parcelable {

    @SerializedName("author")
    private String author;

    @SerializedName("author_img")
    private String authorImg;

    public ColumnAuthorEntity() {
    }

    public static final Creator<ColumnAuthorEntity> CREATOR = new Creator<ColumnAuthorEntity>() {
        @Override
        public ColumnAuthorEntity createFromParcel(Parcel in) {
            return new ColumnAuthorEntity(in);
        }

        @Override
        public ColumnAuthorEntity[] newArray(int size) {
            return new ColumnAuthorEntity[size];
        }
    };

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    /**
     * Order author, authorImg; swapping either write without the matching read would exchange the
     * two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(author);
        dest.writeString(authorImg);
    }

    /**
     * Reads in writeToParcel order; null strings round-trip as null.
     */
    public ColumnAuthorEntity(Parcel in) {
        author = in.readString();
        authorImg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ColumnAuthorEntity{" +
                "author='" + author + '\'' +
                ", authorImg='" + authorImg + '\'' +
                '}';
    }
}
