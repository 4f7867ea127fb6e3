/*
 * Holds a broadcast id, title and desc as Strings, each filled by Gson from its annotated key,
 * with plain accessors and no checks.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class CreatBroadcastBean {
    @SerializedName("broadcast_id")
    private String broadcastId;

    @SerializedName("broadcast_title")
    private String broadcastTitle;

    /**
     * A missing desc key leaves null, and setDesc stores whatever it is given.
     */
    @SerializedName("desc")
    private String desc;

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
