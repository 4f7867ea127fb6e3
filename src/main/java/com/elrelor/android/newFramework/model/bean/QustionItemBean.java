/*
 * Holds one question link: title and link_url come from the JSON, and a last flag has no
 * @SerializedName mapping.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class QustionItemBean {
    @SerializedName("title")
    private String title;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * Starts false on a new instance and changes through setLast.
     */
    private boolean last;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
