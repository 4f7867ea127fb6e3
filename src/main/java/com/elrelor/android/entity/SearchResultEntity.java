/*
 * Holds one section of search results: its data type, title, a "more" link and its label, and the
 * list of SearchResultsEntity items. Gson fills it from JSON, and as a Parcelable it can be sent
 * between Android components. The Parcel constructor and writeToParcel must keep the same field
 * order, and the nested list travels through SearchResultsEntity.CREATOR.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述：搜索返回结果
 */

public class SearchResultEntity implements Parcelable {
    @SerializedName("data_type")
    private String dataType;
    @SerializedName("title")
    private String title;
    @SerializedName("more_url")
    private String moreUrl;
    @SerializedName("more_txt")
    private String moreTxt;
    @SerializedName("data")
    private List<SearchResultsEntity> data;

    /**
     * The only constructor takes a Parcel. It reads four strings in the order writeToParcel writes
     * them, then the typed list.
     */
    public SearchResultEntity(Parcel in) {
        this.dataType = in.readString();
        this.title = in.readString();
        this.moreUrl = in.readString();
        this.moreTxt = in.readString();
        // A list written as null comes back null rather than empty, so callers of getData must
        // still check for null.
        this.data = in.createTypedArrayList(SearchResultsEntity.CREATOR);
    }

    public static final Creator<SearchResultEntity> CREATOR = new Creator<SearchResultEntity>() {
        @Override
        public SearchResultEntity createFromParcel(Parcel source) {
            return new SearchResultEntity(source);
        }

        @Override
        public SearchResultEntity[] newArray(int size) {
            return new SearchResultEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataType);
        dest.writeString(this.title);
        dest.writeString(this.moreUrl);
        dest.writeString(this.moreTxt);
        // Writes each element with its own writeToParcel, which must match what
        // SearchResultsEntity.CREATOR reads.
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SearchResultsEntity> getData() {
        return data;
    }

    public String getDataType() {
        return dataType;
    }

    public String getMoreTxt() {
        return moreTxt;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<SearchResultsEntity> data) {
        this.data = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setMoreTxt(String moreTxt) {
        this.moreTxt = moreTxt;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
