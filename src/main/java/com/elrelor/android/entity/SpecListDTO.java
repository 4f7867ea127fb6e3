/*
 * Generic paged-list envelope that Gson fills from a data array, a total count, current and last
 * page numbers, and a user_data block. The int fields have no initialiser, so each stays 0 when
 * its key is absent from the JSON.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson can only bind the elements of data as T when it is given a full generic type, such as a
 * TypeToken; with a raw class it builds maps instead of T.
 */
public class SpecListDTO<T> {
    @SerializedName("data")
    private List<T> data;
    @SerializedName("total")
    private int total;
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("last_page")
    private int lastPage;
    @SerializedName("user_data")
    private ListenUserDataEntity userData;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public ListenUserDataEntity getUserData() {
        return userData;
    }

    public void setUserData(ListenUserDataEntity userData) {
        this.userData = userData;
    }
}
