/*
 * Holds one hot speaker entry, with id, name, description, avatar URL and link, mapped by Gson
 * from the annotated JSON keys, with plain accessors only.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class HotSpeakerBean {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("text_desc")
    private String textDesc;
    @SerializedName("avatar")
    private String avatar;
    /**
     * The link is stored as received, and opening it is left to the caller.
     */
    @SerializedName("link_url")
    private String linkUrl;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }
}
