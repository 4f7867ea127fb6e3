/*
 * Holds a poster's image URL and scale, both as text from the JSON keys img_url and scale, plus an
 * unannotated int hash that stays 0 when absent. scale is never parsed here, so callers convert it
 * and must handle null.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class H5SharePoster {

    private int hash;

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("scale")
    private String scale;

    public int getHash() {
        return hash;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getScale() {
        return scale;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
