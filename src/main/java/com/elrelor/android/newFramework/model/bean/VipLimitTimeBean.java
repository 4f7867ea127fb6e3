/*
 * Holds an image URL and a jump URL, both mapped by Gson and returned raw.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class VipLimitTimeBean {
    /**
     * The JSON key is img. The getter returns null when it is absent.
     */
    @SerializedName("img")
    private String img;
    @SerializedName("jump_url")
    private String jumpUrl;

    public String getImg() {
        return img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
