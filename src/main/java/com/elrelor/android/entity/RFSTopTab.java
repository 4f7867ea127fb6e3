/*
 * Stores two long timestamps, lastSystemTime and lastElapsedTime, under JSON keys with the same
 * names. The class is Serializable, so it can be stored or passed as a whole, and both values
 * default to 0 until set.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RFSTopTab implements Serializable {
    @SerializedName("lastSystemTime")
    private long lastSystemTime;
    @SerializedName("lastElapsedTime")
    private long lastElapsedTime;

    public long getLastElapsedTime() {
        return lastElapsedTime;
    }

    public long getLastSystemTime() {
        return lastSystemTime;
    }

    public void setLastElapsedTime(long lastElapsedTime) {
        this.lastElapsedTime = lastElapsedTime;
    }

    public void setLastSystemTime(long lastSystemTime) {
        this.lastSystemTime = lastSystemTime;
    }
}
