/*
 * Holds one entry of a listening list: Gson fills the content fields from the JSON keys named in
 * @SerializedName, while the flags and itemType are set in code through setters. itemType picks
 * which kind of row the entry stands for, one of the ITEM_ constants, and starts as ITEM_CONTENT,
 * so every new or parsed entry is a content row until a caller marks it otherwise. The getters
 * return stored values as they are, with two exceptions: getBackgroundImg turns null into an empty
 * string, and getListenTimeInt hands listenTime to NumberParser.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import app.common.NumberParser;

public class ListenDataBean {
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("author")
    private String author;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("color")
    private String color;
    @SerializedName("url")
    private String url;
    //听读时间
    @SerializedName("listen_time")
    private String listenTime;
    private boolean isLoaded;
    private boolean isFooter;
    private boolean isAction;
    private int index;
    private boolean isHasData;
    private int totalData;

    private int itemType = ITEM_CONTENT;

    /**
     * Row kinds for itemType, 16 through 20: content, loading, footer text, blank and empty. Being
     * static, they are not read from or written to the JSON by Gson.
     */
    public static final int ITEM_CONTENT = 16;
    public static final int ITEM_LOADING = 17;
    public static final int ITEM_FOOTER_TEXT = 18;
    public static final int ITEM_BLANK = 19;
    public static final int ITEM_EMPTY = 20;

    public String getAuthor() {
        return author;
    }

    public String getBackgroundImg() {
        // Null becomes an empty string, so callers can pass the result on without a null check; an
        // empty value from the JSON is returned as is.
        return backgroundImg == null ? "" : backgroundImg;
    }

    public String getColor() {
        return color;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public String getListenTime() {
        return listenTime;
    }

    /**
     * Numeric form of listenTime, which stays a String as received; how null or non-numeric text
     * becomes an int is up to NumberParser.parseInt.
     */
    public int getListenTimeInt(){
        return NumberParser.parseInt(listenTime);
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAction() {
        return isAction;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setAction(boolean action) {
        isAction = action;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    /**
     * Any int is stored without a check, so only the values 16 to 20 match one of the ITEM_
     * constants.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setListenTime(String listenTime) {
        this.listenTime = listenTime;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Debug text listing the fields, with Strings in single quotes; a null field prints as the
        // word null inside the quotes, e.g. author='null'.
        return "ListenDataBean{" +
                "contentId='" + contentId + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", author='" + author + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", mediaTypeEn='" + mediaTypeEn + '\'' +
                ", color='" + color + '\'' +
                ", listenTime='" + listenTime + '\'' +
                ", isLoaded=" + isLoaded +
                ", isFooter=" + isFooter +
                ", index=" + index +
                ", isHasData=" + isHasData +
                ", totalData=" + totalData +
                ", itemType=" + itemType +
                '}';
    }
}
