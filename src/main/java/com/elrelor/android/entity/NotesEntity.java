/*
 * Describes one catalog entry of notes: string ids, title, number and author, plus a list of
 * ClassCatalogNoteEntity items under "class_catalog_notes". Gson fills the fields from those JSON
 * keys. For Parcelable, writeToParcel and the Parcel constructor go through the five strings and
 * then the list in one fixed order. Only setClassCatalogNotes returns this; the other setters
 * return void, so only the list setter can be chained.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotesEntity implements Parcelable {

    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("catalog_title")
    private String catalogTitle;
    @SerializedName("catalog_number")
    private String catalogNumber;
    @SerializedName("author")
    private String author;
    /**
     * The nested items are parcelled through ClassCatalogNoteEntity.CREATOR, so that class must
     * also be Parcelable for this entity to round-trip.
     */
    @SerializedName("class_catalog_notes")
    private List<ClassCatalogNoteEntity> classCatalogNotes;

    public NotesEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings are written first and the list last; the Parcel constructor depends on
        // this exact order.
        dest.writeString(this.catalogId);
        dest.writeString(this.contentId);
        dest.writeString(this.catalogTitle);
        dest.writeString(this.catalogNumber);
        dest.writeString(this.author);
        // writeTypedList writes each element through its own writeToParcel and also accepts a null
        // list.
        dest.writeTypedList(this.classCatalogNotes);
    }

    public NotesEntity(Parcel in) {
        this.catalogId = in.readString();
        this.contentId = in.readString();
        this.catalogTitle = in.readString();
        this.catalogNumber = in.readString();
        this.author = in.readString();
        // A null list written by writeTypedList comes back as null, so callers should check for
        // null before iterating.
        this.classCatalogNotes = in.createTypedArrayList(ClassCatalogNoteEntity.CREATOR);
    }

    public static final Creator<NotesEntity> CREATOR = new Creator<NotesEntity>() {
        @Override
        public NotesEntity createFromParcel(Parcel source) {
            return new NotesEntity(source);
        }

        @Override
        public NotesEntity[] newArray(int size) {
            return new NotesEntity[size];
        }
    };

    public String getAuthor() {
        return author;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public List<ClassCatalogNoteEntity> getClassCatalogNotes() {
        return classCatalogNotes;
    }

    public String getContentId() {
        return contentId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public void setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
    }

    /**
     * The only setter here that returns this, so new NotesEntity().setClassCatalogNotes(list) can
     * be used as an expression.
     */
    public NotesEntity setClassCatalogNotes(List<ClassCatalogNoteEntity> classCatalogNotes) {
        this.classCatalogNotes = classCatalogNotes;
        return this;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Strings appear in single quotes; the list prints through its own toString, which includes
     * each note entity's toString.
     */
    @Override
    public String toString() {
        return "NotesEntity{" +
                "catalogId='" + catalogId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", catalogTitle='" + catalogTitle + '\'' +
                ", catalogNumber='" + catalogNumber + '\'' +
                ", author='" + author + '\'' +
                ", classCatalogNotes=" + classCatalogNotes +
                '}';
    }
}
