/*
 * Wraps the list of search results found under the JSON key "data" and passes it between
 * components as a Parcelable; that list is its only state.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFuzzyEntity implements Parcelable {

    @SerializedName("data")
    private List<SearchResultsEntity> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element through that element's own
        // writeToParcel; a null list is written as a marker, so it comes back null.
        dest.writeTypedList(data);
    }

    public SearchFuzzyEntity(Parcel parcel) {
        // Rebuilds each element with SearchResultsEntity.CREATOR, which must read exactly what
        // that class writes.
        data = parcel.createTypedArrayList(SearchResultsEntity.CREATOR);
    }

    public static final Creator<SearchFuzzyEntity> CREATOR = new Creator<SearchFuzzyEntity>() {
        @Override
        public SearchFuzzyEntity createFromParcel(Parcel parcel) {
            return new SearchFuzzyEntity(parcel);
        }

        @Override
        public SearchFuzzyEntity[] newArray(int size) {
            return new SearchFuzzyEntity[size];
        }
    };

    public List<SearchResultsEntity> getData() {
        return data;
    }

    public void setData(List<SearchResultsEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SearchFuzzyEntity{" +
                "data=" + data +
                '}';
    }
}
