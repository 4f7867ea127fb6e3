/*
 * Holds one search-history entry, an id and the searched word, which Gson fills from the "id" and
 * "search_word" keys and which passes between Android components as a Parcelable. The Parcel
 * constructor reads the two strings back in the order writeToParcel writes them. Android rebuilds
 * an entry through CREATOR.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述：搜索历史标签
 */

public class SearchHistoryTagsEntity implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("search_word")
    private String searchWork;

    public SearchHistoryTagsEntity() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first and searchWork second, and the Parcel constructor must read them in this
        // order or the two values swap.
        dest.writeString(this.id);
        dest.writeString(this.searchWork);
    }

    public SearchHistoryTagsEntity(Parcel in) {
        this.id = in.readString();
        this.searchWork = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchHistoryTagsEntity> CREATOR = new Creator<SearchHistoryTagsEntity>() {
        @Override
        public SearchHistoryTagsEntity createFromParcel(Parcel in) {
            return new SearchHistoryTagsEntity(in);
        }

        @Override
        public SearchHistoryTagsEntity[] newArray(int size) {
            return new SearchHistoryTagsEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getSearchWork() {
        return searchWork;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns this so calls can be chained on a newly built entry, unlike setId, which returns
     * nothing.
     */
    public SearchHistoryTagsEntity setSearchWork(String searchWork) {
        this.searchWork = searchWork;
        return this;
    }

    @Override
    public String toString() {
        return "SearchHistoryTagsEntity{" +
                "id='" + id + '\'' +
                ", searchWork='" + searchWork + '\'' +
                '}';
    }
}
