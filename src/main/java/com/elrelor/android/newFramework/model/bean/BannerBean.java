/*
 * Holds one banner. Gson fills its id, image and link from the keys banner_id, image and link_url,
 * while extraId, modelCardId and modelId carry no annotation.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class BannerBean {
    @SerializedName("banner_id")
    private String bannerId;
    /**
     * The JSON key image maps to bannerImg. The field can be renamed without effect on parsing,
     * but the annotation string must stay image.
     */
    @SerializedName("image")
    private String bannerImg;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * These three fields get values only through their setters or through Gson's field-naming
     * policy, since no key is given.
     */
    private String extraId;
    private String modelCardId;
    private String modelId;

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getModelCardId() {
        return modelCardId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setModelCardId(String modelCardId) {
        this.modelCardId = modelCardId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
}
