/*
 * Records which widget sizes are present, when that state was last updated and an int flag, as a
 * Serializable object whose fields Gson maps by the names in @SerializedName. Unset fields keep
 * Java's defaults: false, 0L and 0.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyWidgetState implements Serializable {

    @SerializedName("isSingleLargeExist")
    private boolean isSingleLargeExist;
    @SerializedName("isMiddleExist")
    private boolean isMiddleExist;
    @SerializedName("isLargeExist")
    private boolean isLargeExist;
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;
    /**
     * The JSON key is clearedFlag, while the field and its accessors use noCleanFlag. Stored JSON
     * must therefore use clearedFlag for this value to load.
     */
    @SerializedName("clearedFlag")
    private int noCleanFlag;

    public boolean isSingleLargeExist() {
        return isSingleLargeExist;
    }

    public boolean isMiddleExist() {
        return isMiddleExist;
    }

    public boolean isLargeExist() {
        return isLargeExist;
    }

    /**
     * 最近一次更新该widget状态的日期
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * 未被清除状态
     */
    public int getNoCleanFlag() {
        return noCleanFlag;
    }

    public void setSingleLargeExist(boolean exist) {
        isSingleLargeExist = exist;
    }

    public void setLargeExist(boolean exist) {
        isLargeExist = exist;
    }

    public void setMiddleExist(boolean exist) {
        isMiddleExist = exist;
    }

    public void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    public void setNoCleanFlag(int cleanFlag) {
        noCleanFlag = cleanFlag;
    }
}
