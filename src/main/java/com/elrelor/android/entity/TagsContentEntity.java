/*
 * Represents one content item listed under a tag: titles, images, price, type and several
 * preformatted date strings from the server, plus a nested pivot object. Gson fills the fields
 * from JSON keys. The Parcel constructor and writeToParcel copy all thirteen values so an item can
 * be handed between Android components. Every value except pivot stays a string, so prices and
 * dates arrive already formatted and are not checked or converted here. The read and write orders
 * must stay aligned, with pivot in seventh place.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 标签内容实体类
 */
public class TagsContentEntity implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("author")
    private String author;
    /**
     * Price kept as the server's string, so any arithmetic on it needs parsing first.
     */
    @SerializedName("complete_class_price")
    private String completeClassPrice;
    @SerializedName("create_ymd")
    private String createYmd;
    @SerializedName("content_type_trans")
    private String contentTypeTrans;
    /**
     * The only field that is not a string; it is written and read as a nested Parcelable.
     */
    @SerializedName("pivot")
    private PivotEntity pivot;
    @SerializedName("id")
    private String id;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("create_ymd_point")
    private String createYmdPoint;
    @SerializedName("online_date_trans")
    private String onlineDateTrans;
    @SerializedName("online_date_week")
    private String onlineDateWeek;
    @SerializedName("name")
    private String name;

    /**
     * Reads the thirteen values in the same order writeToParcel writes them; swapping two string
     * lines would silently move values between fields.
     */
    public TagsContentEntity(Parcel in) {
        title = in.readString();
        backgroundImg = in.readString();
        author = in.readString();
        completeClassPrice = in.readString();
        createYmd = in.readString();
        contentTypeTrans = in.readString();
        // PivotEntity's class loader is passed so the nested object can be found and rebuilt; a
        // pivot written as null is read back as null.
        pivot = in.readParcelable(PivotEntity.class.getClassLoader());
        id = in.readString();
        contentType = in.readString();
        createYmdPoint = in.readString();
        onlineDateTrans = in.readString();
        onlineDateWeek = in.readString();
        name = in.readString();
    }

    /**
     * Used by Android to recreate single items and arrays, for example when TagsEntity calls
     * createTypedArrayList to rebuild a tag's content list.
     */
    public static final Creator<TagsContentEntity> CREATOR = new Creator<TagsContentEntity>() {
        @Override
        public TagsContentEntity createFromParcel(Parcel in) {
            return new TagsContentEntity(in);
        }

        @Override
        public TagsContentEntity[] newArray(int size) {
            return new TagsContentEntity[size];
        }
    };

    /**
     * Empty constructor for creating an item in code and filling it through the setters.
     */
    public TagsContentEntity() {
    }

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

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentTypeTrans() {
        return contentTypeTrans;
    }

    public String getCreateYmd() {
        return createYmd;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOnlineDateTrans() {
        return onlineDateTrans;
    }

    public String getOnlineDateWeek() {
        return onlineDateWeek;
    }

    public PivotEntity getPivot() {
        return pivot;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeTrans(String contentTypeTrans) {
        this.contentTypeTrans = contentTypeTrans;
    }

    public void setCreateYmd(String createYmd) {
        this.createYmd = createYmd;
    }

    public void setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineDateTrans(String onlineDateTrans) {
        this.onlineDateTrans = onlineDateTrans;
    }

    public void setOnlineDateWeek(String onlineDateWeek) {
        this.onlineDateWeek = onlineDateWeek;
    }

    public void setPivot(PivotEntity pivot) {
        this.pivot = pivot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Pivot is printed through PivotEntity's own toString; string fields are wrapped in quotes, so
     * a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "TagsContentEntity{" +
                "title='" + title + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", author='" + author + '\'' +
                ", completeClassPrice='" + completeClassPrice + '\'' +
                ", createYmd='" + createYmd + '\'' +
                ", contentTypeTrans='" + contentTypeTrans + '\'' +
                ", pivot=" + pivot +
                ", id='" + id + '\'' +
                ", contentType='" + contentType + '\'' +
                ", createYmdPoint='" + createYmdPoint + '\'' +
                ", onlineDateTrans='" + onlineDateTrans + '\'' +
                ", onlineDateWeek='" + onlineDateWeek + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Writes fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(backgroundImg);
        parcel.writeString(author);
        parcel.writeString(completeClassPrice);
        parcel.writeString(createYmd);
        parcel.writeString(contentTypeTrans);
        // The nested pivot is written with flags 0, so the incoming flags value i is not passed on
        // to it.
        parcel.writeParcelable(pivot, 0);
        parcel.writeString(id);
        parcel.writeString(contentType);
        parcel.writeString(createYmdPoint);
        parcel.writeString(onlineDateTrans);
        parcel.writeString(onlineDateWeek);
        parcel.writeString(name);
    }
}
