/*
 * Holds one entry of a pre-daily list as six string fields: id, thumbnail image, date, type,
 * weekday and a date string. Gson fills the fields through the JSON keys named in the annotations.
 * Parcelable support lets an instance pass between Android components: writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PreDailyListEntity implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("thumb_img")
    private String thumbImg;
    @SerializedName("date")
    private String date;
    @SerializedName("type")
    private String type;
    @SerializedName("weekday")
    private String weekday;
    @SerializedName("date_str")
    private String dateStr;

    /**
     * The empty constructor lets Gson and other callers create an instance whose fields all start
     * as null.
     */
    public PreDailyListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings are written in declaration order. The Parcel constructor reads them back
        // in exactly this order, so adding, removing or reordering a field must change both places
        // together, or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.thumbImg);
        dest.writeString(this.date);
        dest.writeString(this.type);
        dest.writeString(this.weekday);
        dest.writeString(this.dateStr);
    }

    /**
     * Restores an instance from a Parcel written by writeToParcel. A null string written there
     * comes back as null here.
     */
    public PreDailyListEntity(Parcel in) {
        this.id = in.readString();
        this.thumbImg = in.readString();
        this.date = in.readString();
        this.type = in.readString();
        this.weekday = in.readString();
        this.dateStr = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<PreDailyListEntity> CREATOR = new Parcelable.Creator<PreDailyListEntity>() {
        @Override
        public PreDailyListEntity createFromParcel(Parcel source) {
            return new PreDailyListEntity(source);
        }

        @Override
        public PreDailyListEntity[] newArray(int size) {
            return new PreDailyListEntity[size];
        }
    };

    public String getDate() {
        return date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getId() {
        return id;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getType() {
        return type;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
