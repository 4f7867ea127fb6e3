/*
 * Serializable Gson model holding a title and a type string, the same two keys AllBadgesBean
 * reads, but without the badge list.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BadgesTypeBean implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
