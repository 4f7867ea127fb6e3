/*
 * Wraps a response's status text and its data array, which Gson turns into a list of
 * DailyRecordEntity in array order. A missing data key makes getData return null rather than an
 * empty list.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailysEntity {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<DailyRecordEntity> data;

    public List<DailyRecordEntity> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<DailyRecordEntity> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
