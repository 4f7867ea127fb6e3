/*
 * Holds one page item decoded from JSON by Gson: each of the eight String fields is bound to a
 * snake_case key through @SerializedName, and the getters and setters only read and write those
 * fields with no checks or conversion.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class PageDataBean {

    /**
     * Every field is a String, so a JSON number under any of these keys arrives as its text (for
     * example 12 becomes "12"), and a key missing from the JSON leaves the field null, so callers
     * must check for null before use.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("cover_img")
    private String coverImg;
    @SerializedName("title")
    private String title;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("act_url")
    private String actUrl;
    @SerializedName("nice_id")
    private String niceId;

    public String getActUrl() {
        return actUrl;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getId() {
        return id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNiceId() {
        return niceId;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNiceId(String niceId) {
        this.niceId = niceId;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
