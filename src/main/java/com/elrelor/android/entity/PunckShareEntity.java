package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the data for sharing a punch result: the content cover and title, the month, the days, a
 * share URL and an author. All six fields are strings filled from the annotated JSON keys. The
 * class is Serializable, so it can be passed whole, for example in an Intent extra.
 */
public class PunckShareEntity implements Serializable{
    @SerializedName("content_cover")
    private String contentCover;
    @SerializedName("content_title")
    private String contentTitle;
    /**
     * Month and days are kept as strings exactly as received. Any caller that needs numbers must
     * parse them and handle null or non-numeric values.
     */
    @SerializedName("month")
    private String month;
    @SerializedName("days")
    private String days;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("author")
    private String author;

    public String getAuthor() {
        return author;
    }

    public String getContentCover() {
        return contentCover;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getDays() {
        return days;
    }

    public String getMonth() {
        return month;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
