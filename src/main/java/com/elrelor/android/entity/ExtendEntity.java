/*
 * Gson model with an id, a name and a content_imgs list of strings. The getter returns the stored
 * list itself, so a caller's changes to it show in this object, and the list is null when the key
 * is absent.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ExtendEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("content_imgs")
    private List<String> contentImgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
