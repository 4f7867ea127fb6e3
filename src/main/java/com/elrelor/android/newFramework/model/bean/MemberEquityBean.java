/*
 * Holds a link_url and title pair parsed by Gson; both getters return the stored value unchanged,
 * which is null when the key was missing from the JSON.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class MemberEquityBean {
    //会员权益链接地址
    @SerializedName("link_url")
    private String linkUrl;
    //TitleH5的标题
    @SerializedName("title")
    private String title;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
