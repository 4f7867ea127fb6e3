/*
 * Groups a named section of broadcast sub-items as parsed by Gson, with a type string and a more
 * string alongside the list.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**直播室部分bean*/
public class BroadcastItem {

    /**
     * Each element is a BroadcastSubItem; the list is null, not empty, when the data key is
     * missing.
     */
    @SerializedName("data")
    private List<BroadcastSubItem> data;
    @SerializedName("more")
    private String more;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;


    public List<BroadcastSubItem> getData() {
        return data;
    }

    public String getMore() {
        return more;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setData(List<BroadcastSubItem> data) {
        this.data = data;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
