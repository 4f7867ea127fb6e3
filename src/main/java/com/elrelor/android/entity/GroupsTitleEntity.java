/*
 * Gson model with a name, a content_imgs list of strings and a data list whose elements are parsed
 * one by one into GroupEntity. Both list getters return the stored lists without copying, and
 * either list is null when its key is missing from the JSON.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GroupsTitleEntity {
    @SerializedName("name")
    private String name;
    @SerializedName("content_imgs")
    private List<String> contentImgs;
    @SerializedName("data")
    private List<GroupEntity> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getContentImgs() {
        return contentImgs;
    }

    public void setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public List<GroupEntity> getData() {
        return data;
    }

    public void setData(List<GroupEntity> data) {
        this.data = data;
    }
}
