/*
 * Gson model of a card with a name, a type and content_imgs. Here content_imgs is held as a single
 * String, while ExtendEntity and GroupsTitleEntity read the same key as a list of strings.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class CardEntity {
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("content_imgs")
    private String contentImgs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentImgs() {
        return contentImgs;
    }

    public void setContentImgs(String contentImgs) {
        this.contentImgs = contentImgs;
    }
}
