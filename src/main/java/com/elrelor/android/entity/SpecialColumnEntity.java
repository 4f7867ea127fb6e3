/*
 * Holds a column record: id, name, introduction, type, price, creation time, a purchase flag and a
 * list of ColumnAuthorEntity authors. It is filled by Gson from JSON, or built with the
 * no-argument constructor and setters. As a Parcelable it writes six strings, then the authors
 * list, then isPurchased, and the Parcel constructor reads them back in exactly that order.
 * Because the list sits in the middle of the stream, any new field must go at the same position in
 * both methods. setAuthors and setIsPurchased return this for chaining, while the other setters
 * return nothing.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialColumnEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("type")
    private String type;
    /**
     * Price stays the string the server sent, with no numeric parsing.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("authors")
    private List<ColumnAuthorEntity> authors;
    @SerializedName("is_purchased")
    private String isPurchased;

    /**
     * Used to build an instance by hand through the setters rather than from JSON or a Parcel.
     */
    public SpecialColumnEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.introduction);
        dest.writeString(this.type);
        dest.writeString(this.price);
        dest.writeString(this.createdAt);
        // Writes the element count, then each author with its own writeToParcel, and a null list
        // reads back as null.
        dest.writeTypedList(authors);
        dest.writeString(this.isPurchased);
    }

    public SpecialColumnEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.introduction = in.readString();
        this.type = in.readString();
        this.price = in.readString();
        this.createdAt = in.readString();
        // Must be read between createdAt and isPurchased to match writeToParcel, and
        // ColumnAuthorEntity.CREATOR rebuilds each element.
        this.authors = in.createTypedArrayList(ColumnAuthorEntity.CREATOR);
        this.isPurchased = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ColumnAuthorEntity> getAuthors() {
        return authors;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public SpecialColumnEntity setAuthors(List<ColumnAuthorEntity> authors) {
        this.authors = authors;
        return this;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public SpecialColumnEntity setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final Creator<SpecialColumnEntity> CREATOR = new Creator<SpecialColumnEntity>() {
        @Override
        public SpecialColumnEntity createFromParcel(Parcel in) {
            return new SpecialColumnEntity(in);
        }

        @Override
        public SpecialColumnEntity[] newArray(int size) {
            return new SpecialColumnEntity[size];
        }
    };

    @Override
    public String toString() {
        return "SpecialColumnEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", introduction='" + introduction + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", authors=" + authors +
                ", isPurchased='" + isPurchased + '\'' +
                '}';
    }
}
