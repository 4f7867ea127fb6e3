/*
 * Maps a course summary from JSON: seven strings plus a list of CatalogEntity entries. It also
 * travels between Android components as a Parcelable. The strings are parcelled first and the list
 * last. On reading, each element is rebuilt through CatalogEntity.CREATOR, so the constructor must
 * follow that same order. Setters return this so several fields can be set in one chained
 * expression.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionClassCatalogEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    /** 标题 */
    @SerializedName("title")
    private String title;
    /** 作者 */
    @SerializedName("author")
    private String author;
    /** 小图标 */
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    /** 剩余时间 */
    @SerializedName("residue_time_trans")
    private String residueTimeTrans;
    /** 背景图 */
    @SerializedName("background_img")
    private String backgroundImg;
    /** 课程时间总和 */
    @SerializedName("course_time_total")
    private String courseTimeTotal;
    /** 目录 */
    @SerializedName("catalog")
    private List<CatalogEntity> catalogEntities;

    /**
     * Used by Gson before it assigns fields; keys missing from the JSON leave their fields null.
     */
    public CollectionClassCatalogEntity() {
    }

    /**
     * Found by Android through this public static name when the entity is read from a parcel.
     */
    public static final Creator<CollectionClassCatalogEntity> CREATOR = new Creator<CollectionClassCatalogEntity>() {
        @Override
        public CollectionClassCatalogEntity createFromParcel(Parcel in) {
            return new CollectionClassCatalogEntity(in);
        }

        @Override
        public CollectionClassCatalogEntity[] newArray(int size) {
            return new CollectionClassCatalogEntity[size];
        }
    };

    /**
     * Seven writeString calls, then the typed list. A null list is written as a -1 marker and
     * comes back null instead of empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(smallBackgroundImg);
        dest.writeString(residueTimeTrans);
        dest.writeString(backgroundImg);
        dest.writeString(courseTimeTotal);
        dest.writeTypedList(catalogEntities);
    }

    public CollectionClassCatalogEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        author = in.readString();
        smallBackgroundImg = in.readString();
        residueTimeTrans = in.readString();
        backgroundImg = in.readString();
        courseTimeTotal = in.readString();
        // Read last, after the seven strings, matching writeToParcel; elements are created by
        // CatalogEntity.CREATOR.
        catalogEntities = in.createTypedArrayList(CatalogEntity.CREATOR);
    }

    public String getId() {
        return id;
    }

    /**
     * Returns this so calls like setId(a).setTitle(b) chain on one instance.
     */
    public CollectionClassCatalogEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CollectionClassCatalogEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public CollectionClassCatalogEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public CollectionClassCatalogEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    public CollectionClassCatalogEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public CollectionClassCatalogEntity setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public CollectionClassCatalogEntity setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
        return this;
    }

    /**
     * Returns the stored list itself, so edits made by a caller change this entity and anything
     * later parcelled from it.
     */
    public List<CatalogEntity> getCatalogEntities() {
        return catalogEntities;
    }

    /**
     * Keeps the caller's list reference as given; later edits to that list show through this
     * entity.
     */
    public CollectionClassCatalogEntity setCatalogEntities(List<CatalogEntity> catalogEntities) {
        this.catalogEntities = catalogEntities;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CollectionClassCatalogEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", catalogEntities=" + catalogEntities +
                '}';
    }
}
