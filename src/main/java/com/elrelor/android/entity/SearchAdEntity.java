/*
 * Holds a search advertisement's image and link url, filled by Gson from the "image" and
 * "link_url" keys. Unlike its neighbours, it is not Parcelable.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class SearchAdEntity {

    @SerializedName("image")
    private String image;
    @SerializedName("link_url")
    private String linkUrl;
    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


}
