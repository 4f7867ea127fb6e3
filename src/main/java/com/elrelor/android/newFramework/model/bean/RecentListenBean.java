/*
 * Holds one recently listened item: content id, title, author, background image and English media
 * type. Gson fills each field from its key, and its getter and setter pass it through unchanged.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class RecentListenBean {
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("background_img")
    private String backgroundImg;
    /**
     * Stored as raw text, and a missing key leaves it null, so compare it with the literal on the
     * left of equals.
     */
    @SerializedName("media_type_en")
    private String mediaTypeEn;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }
}
