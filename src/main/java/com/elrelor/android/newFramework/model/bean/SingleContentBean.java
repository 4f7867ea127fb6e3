/*
 * Holds one content entry as Gson reads it from JSON, filling each field from the key named in its
 * annotation. Every value is a plain String, including the two prices and the media type. Any
 * parsing of numbers or flags is therefore left to the caller, and a key absent from the JSON
 * leaves its field null. The setters let a caller build or change an entry by hand after
 * deserialization.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class SingleContentBean {
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("author")
    private String author;
    @SerializedName("image")
    private String image;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("label")
    private String label;
    @SerializedName("label_txt")
    private String labelTxt;
    /**
     * Prices are held as text exactly as the JSON gives them, so comparing, sorting or summing
     * them needs an explicit parse first.
     */
    @SerializedName("sale_price")
    private String salePrice;
    /**
     * Gson matches this annotation string character for character against the JSON key. The Java
     * name can change freely, but the annotation must stay identical to what the server sends or
     * the field stays null.
     */
    @SerializedName("origin_pirce")
    private String originPirce;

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelTxt() {
        return labelTxt;
    }

    public void setLabelTxt(String labelTxt) {
        this.labelTxt = labelTxt;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getOriginPirce() {
        return originPirce;
    }

    public void setOriginPirce(String originPirce) {
        this.originPirce = originPirce;
    }
}
