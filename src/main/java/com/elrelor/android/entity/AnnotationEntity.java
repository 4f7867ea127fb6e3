/*
 * Carries one annotation record with five string fields, filled from JSON by Gson through
 * @SerializedName keys or through setters, and flattens it into an Android Parcel and back. The
 * fields are private and reached only through getter and setter pairs; writeToParcel and the
 * Parcel constructor share one fixed field order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnnotationEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("annotation")
    private String annotation;
    @SerializedName("index")
    private String index;
    @SerializedName("type")
    private String type;
    @SerializedName("detail_id")
    private String detailId;

    public AnnotationEntity(){

    }

    /**
     * Lets Android rebuild instances and arrays when a Parcel is unmarshalled; createFromParcel
     * hands the Parcel to the reading constructor.
     */
    public static final Creator<AnnotationEntity> CREATOR = new Creator<AnnotationEntity>() {
        @Override
        public AnnotationEntity createFromParcel(Parcel in) {
            return new AnnotationEntity(in);
        }

        @Override
        public AnnotationEntity[] newArray(int size) {
            return new AnnotationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.annotation);
        dest.writeString(this.index);
        dest.writeString(this.type);
        dest.writeString(this.detailId);
    }

    /**
     * Reads id, annotation, index, type, detailId in the exact order writeToParcel wrote them;
     * swapping two reads would silently put one field's text into another.
     */
    public AnnotationEntity(Parcel in) {
        this.id = in.readString();
        this.annotation = in.readString();
        this.index = in.readString();
        this.type = in.readString();
        this.detailId = in.readString();
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setType(String type) {
        this.type = type;
    }
}
