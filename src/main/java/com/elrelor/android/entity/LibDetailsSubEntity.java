/*
 * Holds a book's subscription state, the is_sub flag and the sub_date text, both kept as raw
 * strings from Gson; LibDetailsEntity carries it under sub_data.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibDetailsSubEntity implements Serializable {
    @SerializedName("is_sub")
    private String isSub;//是否订阅
    @SerializedName("sub_date")
    private String subDate;//订阅的时间

    public String getIsSub() {
        return isSub;
    }

    public String getSubDate() {
        return subDate;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    public void setSubDate(String subDate) {
        this.subDate = subDate;
    }
}
