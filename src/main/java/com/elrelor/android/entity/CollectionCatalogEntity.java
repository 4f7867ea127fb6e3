/*
 * Maps a catalog entry with five string fields and a nested list of PartEntity objects from JSON,
 * and parcels it for Android components. writeToParcel sends the five strings and then the list.
 * The Parcel constructor reads them in the same order, rebuilding each part through
 * PartEntity.CREATOR, so PartEntity's own parcel code decides how each element round-trips.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionCatalogEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    /** 目录码 */
    @SerializedName("catalog_id")
    private String catalogId;
    /** 目录号 */
    @SerializedName("number")
    private String number;
    /** 标题 */
    @SerializedName("title")
    private String title;
    /** 是否已购买 */
    @SerializedName("is_purchased")
    private String isPurchased;
    /** 栏目 */
    @SerializedName("part")
    private List<PartEntity> partEntities;

    public CollectionCatalogEntity() {
    }

    public static final Creator<CollectionCatalogEntity> CREATOR = new Creator<CollectionCatalogEntity>() {
        @Override
        public CollectionCatalogEntity createFromParcel(Parcel in) {
            return new CollectionCatalogEntity(in);
        }

        @Override
        public CollectionCatalogEntity[] newArray(int size) {
            return new CollectionCatalogEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(catalogId);
        dest.writeString(number);
        dest.writeString(title);
        dest.writeString(isPurchased);
        // writeTypedList writes the size and then each element. A null list writes a -1 marker and
        // reads back as null; an empty list reads back empty.
        dest.writeTypedList(partEntities);
    }

    public CollectionCatalogEntity(Parcel in) {
        id = in.readString();
        catalogId = in.readString();
        number = in.readString();
        title = in.readString();
        isPurchased = in.readString();
        // Must stay last to match the write order; createTypedArrayList returns an ArrayList, or
        // null for the -1 marker.
        partEntities = in.createTypedArrayList(PartEntity.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CollectionCatalogEntity{" +
                "id='" + id + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", number='" + number + '\'' +
                ", title='" + title + '\'' +
                ", isPurchased='" + isPurchased + '\'' +
                ", partEntities=" + partEntities +
                '}';
    }
}
