/*
 * Holds one popup's summary figures as strings plus a list of HomeContentPopData items. Gson fills
 * the fields from the JSON keys in the SerializedName annotations, and the object travels between
 * Android components as a Parcelable. writeToParcel writes the five strings and then the typed
 * list, and the Parcel constructor reads them back in that same order, so the two methods must
 * change together.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable as well as Parcelable; for Java serialization to succeed, the list and its elements
 * must be serializable too, and HomeContentPopData does implement Serializable.
 */
public class HomeContentPopBeans implements Parcelable, Serializable {
    @SerializedName("month")
    private String month;
    @SerializedName("content_num")
    private String contentNum;
    @SerializedName("total_duration")
    private String totalDuration;
    @SerializedName("total_set")
    private String totalSet;
    @SerializedName("author")
    private String author;

    @SerializedName("content_data")
    private List<HomeContentPopData> homeContentPopDataList;


    /**
     * Reads the five strings in write order, then the list; a list written as null by
     * writeTypedList comes back as null, not as an empty list.
     */
    public HomeContentPopBeans(Parcel in) {
        month = in.readString();
        contentNum = in.readString();
        totalDuration = in.readString();
        totalSet = in.readString();
        author = in.readString();
        homeContentPopDataList = in.createTypedArrayList(HomeContentPopData.CREATOR);
    }

    /**
     * Creator the platform uses to rebuild instances from a parcel, including when
     * HomeDialogContentEntity reads its nested popup with readParcelable.
     */
    public static final Creator<HomeContentPopBeans> CREATOR = new Creator<HomeContentPopBeans>() {
        @Override
        public HomeContentPopBeans createFromParcel(Parcel in) {
            return new HomeContentPopBeans(in);
        }

        @Override
        public HomeContentPopBeans[] newArray(int size) {
            return new HomeContentPopBeans[size];
        }
    };

    public String getAuthor() {
        return author;
    }

    public String getContentNum() {
        return contentNum;
    }

    public List<HomeContentPopData> getHomeContentPopDataList() {
        return homeContentPopDataList;
    }

    public String getMonth() {
        return month;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentNum(String contentNum) {
        this.contentNum = contentNum;
    }

    public void setHomeContentPopDataList(List<HomeContentPopData> homeContentPopDataList) {
        this.homeContentPopDataList = homeContentPopDataList;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalSet(String totalSet) {
        this.totalSet = totalSet;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(month);
        dest.writeString(contentNum);
        dest.writeString(totalDuration);
        dest.writeString(totalSet);
        dest.writeString(author);
        // Each element is flattened through HomeContentPopData.writeToParcel with no class name
        // stored, which is why the constructor has to be given HomeContentPopData.CREATOR to
        // rebuild the list.
        dest.writeTypedList(homeContentPopDataList);

    }
}
