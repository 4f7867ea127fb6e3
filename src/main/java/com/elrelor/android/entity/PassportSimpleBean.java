/*
 * Holds four JSON strings for a clickable image entry (a show flag, a normal and a clicked image,
 * and a jump URL), which Gson fills through the SerializedName keys. Unlike the neighbouring
 * entities it is not Parcelable, so it cannot be written to a Parcel directly. Every field is null
 * until Gson or a setter fills it.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class PassportSimpleBean {

    @SerializedName("is_show")
    private String isShow;
    @SerializedName("image")
    private String image;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("image_clicked")
    private String imageClicked;

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setImageClicked(String imageClicked) {
        this.imageClicked = imageClicked;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getImageClicked() {
        return imageClicked;
    }
}
