/*
 * Extends PageInfo with four strings read alongside the page: author, content_title, image and
 * link_url. Gson sets them through the annotations; the void setters do not chain, unlike those of
 * the non-paged DTOs here.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;

import paging.PageInfo;

/**
 * class desc: 便签页dto
 */

public class NotePageDTO<T> extends PageInfo<T> {

    @SerializedName(value = "author")
    private String author;

    @SerializedName(value = "content_title")
    private String contentTitle;

    @SerializedName(value = "image")
    private String image;

    /**
     * The key is link_url; a missing key leaves linkUrl null, so callers check it before use.
     */
    @SerializedName(value = "link_url")
    private String linkUrl;

    public String getAuthor() {
        return author;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
