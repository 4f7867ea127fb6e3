/*
 * Holds one type record mapped by Gson from its JSON keys and carries it between Android
 * components as a Parcelable. All eight fields are strings, so writeToParcel and the Parcel
 * constructor handle them with writeString and readString in one fixed order that the two methods
 * must share. Setters return void, so unlike AvailableEntity they cannot be chained.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableTypeEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("sort_id")
    private String sortId;
    @SerializedName("type")
    private String type;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("author")
    private String author;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Kept as a string exactly as the JSON gives it; nothing here parses it into a number.
     */
    @SerializedName("number")
    private String number;

    /**
     * Writes the fields in declaration order; writeString keeps null, so unset fields read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sortId);
        dest.writeString(this.type);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.author);
        dest.writeString(this.updateTime);
        dest.writeString(this.createdAt);
        dest.writeString(this.number);
    }

    public AvailableTypeEntity() {
    }

    /**
     * Reads in the same order writeToParcel wrote; any field change must be made in both methods.
     */
    public AvailableTypeEntity(Parcel in) {
        this.id = in.readString();
        this.sortId = in.readString();
        this.type = in.readString();
        this.backgroundImg = in.readString();
        this.author = in.readString();
        this.updateTime = in.readString();
        this.createdAt = in.readString();
        this.number = in.readString();
    }

    /**
     * Found by the framework through the static field named CREATOR when an instance is
     * unparceled.
     */
    public static final Parcelable.Creator<AvailableTypeEntity> CREATOR = new Parcelable.Creator<AvailableTypeEntity>() {
        @Override
        public AvailableTypeEntity createFromParcel(Parcel source) {
            return new AvailableTypeEntity(source);
        }

        @Override
        public AvailableTypeEntity[] newArray(int size) {
            return new AvailableTypeEntity[size];
        }
    };

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getSortId() {
        return sortId;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters here return nothing and store the value as given, null included.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Lists all eight fields; a null field prints as null between the quotes.
     */
    @Override
    public String toString() {
        return "AvailableTypeEntity{" +
                "id='" + id + '\'' +
                ", sortId='" + sortId + '\'' +
                ", type='" + type + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", author='" + author + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", number='" + number + '\'' +
                '}';
    }
}
