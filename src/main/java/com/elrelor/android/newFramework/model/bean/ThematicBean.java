/*
 * Plain holder for a themed item's text fields, each bound by Gson to the key in its
 * @SerializedName. Only getTag adds logic; every other getter returns null exactly as stored.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class ThematicBean {
    @SerializedName("id")
    private String id;

    /**
     * Kept as text and never parsed into a number here.
     */
    @SerializedName("pv")
    private String pv;

    @SerializedName("tag")
    private String tag;

    @SerializedName("cover_img")
    private String coverImg;

    @SerializedName("share_desc")
    private String shareDesc;

    @SerializedName("share_full_img")
    private String shareFullImg;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("title")
    private String title;

    public String getCoverImg() {
        return coverImg;
    }

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPv() {
        return pv;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareFullImg() {
        return shareFullImg;
    }

    /**
     * Returns "" when tag is null, so callers can use the result without a null check; setTag
     * still stores null, and only this getter substitutes the empty string.
     */
    public String getTag() {
        return tag == null ? "" : tag;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareFullImg(String shareFullImg) {
        this.shareFullImg = shareFullImg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
