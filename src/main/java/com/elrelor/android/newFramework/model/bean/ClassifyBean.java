/*
 * Holds one entry's display data as plain strings that Gson reads from the annotated keys, with no
 * parsing of links or flags. extraId, modelCardId and modelId have no annotation, so Gson can fill
 * them only by their Java field names; otherwise they are filled through their setters. Every
 * getter returns its field as stored, null included.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class ClassifyBean {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("icon")
    private String icon;
    /**
     * Kept separate from icon so callers can choose one of two images for the same entry. Neither
     * field falls back to the other.
     */
    @SerializedName("black_icon")
    private String blackIcon;
    @SerializedName("tips_url")
    private String tipsUrl;
    /**
     * Stored as text, not a boolean, so callers must compare the string themselves.
     */
    @SerializedName("tip_click_hide")
    private String tipClickHide;

    private String extraId;
    private String modelCardId;
    private String modelId;

    public String getBlackIcon() {
        return blackIcon;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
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

    public String getName() {
        return name;
    }

    public String getTipClickHide() {
        return tipClickHide;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setBlackIcon(String blackIcon) {
        this.blackIcon = blackIcon;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setTipClickHide(String tipClickHide) {
        this.tipClickHide = tipClickHide;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }
}
