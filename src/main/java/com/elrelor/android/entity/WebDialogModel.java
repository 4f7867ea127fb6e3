/*
 * Plain Gson model holding a title and an image address. It has no behaviour beyond its getters
 * and setters.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class WebDialogModel {
    @SerializedName("title")
    private String title;
    /**
     * The JSON key img_src binds to imgSrc through this annotation.
     */
    @SerializedName("img_src")
    private String imgSrc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }
}
