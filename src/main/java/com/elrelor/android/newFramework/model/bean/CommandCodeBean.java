/*
 * Holds three strings that Gson reads from "lucky_code_id", "background_img" and "url".
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class CommandCodeBean {

    @SerializedName("lucky_code_id")
    private String codeId;
    @SerializedName("background_img")
    private String bgImg;
    @SerializedName("url")
    private String url;

    public String getBgImg() {
        return bgImg;
    }

    /**
     * Maps null to "", so callers can compare or concatenate the id without a null check. The
     * other getters still return null as is.
     */
    public String getCodeId() {
        return codeId == null ? "" : codeId;
    }

    public String getUrl() {
        return url;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
