/*
 * Describes one venue: id, icon, flags, Chinese and English names, background and map images, a
 * map position with map image size, text content, share fields, a video poster and a content id.
 * Gson fills every field from its annotated key. getVenueIcon is the only getter that replaces
 * null, with "". The four float fields stay 0 when their keys are absent, because float is a
 * primitive with no null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class VenueBean {
    @SerializedName("venue_id")
    private String venueId;
    /**
     * The JSON key is icon. getVenueIcon returns "" rather than null, so an absent icon reaches
     * callers as an empty string.
     */
    @SerializedName("icon")
    private String venueIcon;
    /**
     * These two flags are Strings and are null when their keys are missing.
     */
    @SerializedName("is_new")
    private String isNew;
    @SerializedName("is_default")
    private String isDefault;
    /**
     * Both names are returned raw, so either can be null if the server sends only one language.
     */
    @SerializedName("name_cn")
    private String venueNameCN;
    @SerializedName("name_en")
    private String venueNameEN;
    /**
     * The JSON key is background_img, stored under the shorter name bgImg.
     */
    @SerializedName("background_img")
    private String bgImg;
    @SerializedName("map_img")
    private String mapImg;
    /**
     * mapX and mapY are parsed as floats. A missing key leaves 0f, which is the same value as a
     * real position at zero.
     */
    @SerializedName("map_x")
    private float mapX;
    @SerializedName("map_y")
    private float mapY;
    /**
     * These size fields default to 0f when absent. A caller that divides by them would get
     * Infinity or NaN in float arithmetic instead of an exception.
     */
    @SerializedName("map_img_height")
    private float mapImgHeight;
    @SerializedName("map_img_width")
    private float mapImgWidth;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    /**
     * The JSON key is text_desc, not desc.
     */
    @SerializedName("text_desc")
    private String desc;
    @SerializedName("content")
    private String content;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("video_poster")
    private String videoPoster;
    @SerializedName("content_id")
    private String contentId;

    public String getVenueId() {
        return venueId;
    }

    /**
     * For example, a null venueIcon returns "", and "a.png" is returned unchanged.
     */
    public String getVenueIcon() {
        return venueIcon == null ? "" : venueIcon;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getVenueNameCN() {
        return venueNameCN;
    }

    public String getVenueNameEN() {
        return venueNameEN;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getMapImg() {
        return mapImg;
    }

    public float getMapX() {
        return mapX;
    }

    public float getMapY() {
        return mapY;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setVenueIcon(String venueIcon) {
        this.venueIcon = venueIcon;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setVenueNameCN(String venueNameCN) {
        this.venueNameCN = venueNameCN;
    }

    public void setVenueNameEN(String venueNameEN) {
        this.venueNameEN = venueNameEN;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setMapImg(String mapImg) {
        this.mapImg = mapImg;
    }

    public void setMapX(float mapX) {
        this.mapX = mapX;
    }

    public void setMapY(float mapY) {
        this.mapY = mapY;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public float getMapImgHeight() {
        return mapImgHeight;
    }

    public void setMapImgHeight(float mapImgHeight) {
        this.mapImgHeight = mapImgHeight;
    }

    public float getMapImgWidth() {
        return mapImgWidth;
    }

    public void setMapImgWidth(float mapImgWidth) {
        this.mapImgWidth = mapImgWidth;
    }
}
