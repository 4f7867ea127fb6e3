/*
 * Gson model of the content_data object nested in CertDataBean, with title, image, mark_image,
 * author and media_type all kept as strings. It implements neither Parcelable nor Serializable.
 * media_type is left as plain text, with no mapping to a fixed set of values here.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class CertContentDataBean {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("mark_image")
    private String markImage;
    @SerializedName("author")
    private String author;
    @SerializedName("media_type")
    private String mediaType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMarkImage() {
        return markImage;
    }

    public void setMarkImage(String markImage) {
        this.markImage = markImage;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
