/*
 * Represents one shelf book entry. Gson fills it from JSON through @SerializedName keys, and the
 * Parcelable methods let Android copy it between components. writeToParcel and the Parcel
 * constructor handle the same nine values in the same order, with imageScale as the only float
 * among the strings. toString prints every field for inspection.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookShelfEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;

    @SerializedName("book_name")
    private String bookName;
    @SerializedName("book_author")
    private String bookAuthor;
    @SerializedName("book_img")
    private String bookImg;
    @SerializedName("book_url")
    private String bookUrl;
    @SerializedName("douban_id")
    private String doubanId;
    /**
     * A float, so an absent key leaves 0.0f. Code that computes image sizes from it receives that
     * 0 as-is.
     */
    @SerializedName("image_scale")
    private float imageScale;
    @SerializedName("isbn")
    private String isbn;

    /**
     * An explicit no-argument constructor. Declaring the Parcel constructor below would otherwise
     * remove the implicit one. It leaves all fields at their defaults.
     */
    public BookShelfEntity() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getDoubanId() {
        return doubanId;
    }

    public void setDoubanId(String doubanId) {
        this.doubanId = doubanId;
    }

    public float getImageScale() {
        return imageScale;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained. For example, new
     * BookShelfEntity().setImageScale(1.5f) yields that same object with imageScale set to 1.5.
     */
    public BookShelfEntity setImageScale(float imageScale) {
        this.imageScale = imageScale;
        return this;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.bookName);
        dest.writeString(this.bookAuthor);
        dest.writeString(this.bookImg);
        dest.writeString(this.bookUrl);
        dest.writeString(this.doubanId);
        dest.writeFloat(this.imageScale);
        dest.writeString(this.isbn);
    }

    public BookShelfEntity(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.bookName = in.readString();
        this.bookAuthor = in.readString();
        this.bookImg = in.readString();
        this.bookUrl = in.readString();
        this.doubanId = in.readString();
        this.imageScale = in.readFloat();
        this.isbn = in.readString();
    }

    /**
     * The platform needs this to recreate instances. createFromParcel simply delegates to the
     * Parcel constructor.
     */
    public static final Creator<BookShelfEntity> CREATOR = new Creator<BookShelfEntity>() {
        @Override
        public BookShelfEntity createFromParcel(Parcel source) {
            return new BookShelfEntity(source);
        }

        @Override
        public BookShelfEntity[] newArray(int size) {
            return new BookShelfEntity[size];
        }
    };

    @Override
    public String toString() {
        return "BookShelfEntity{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookAuthor='" + bookAuthor + '\'' +
                ", bookImg='" + bookImg + '\'' +
                ", bookUrl='" + bookUrl + '\'' +
                ", doubanId='" + doubanId + '\'' +
                ", imageScale=" + imageScale +
                ", isbn='" + isbn + '\'' +
                '}';
    }
}
