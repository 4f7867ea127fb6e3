/*
 * Describes one related link with its ids, jump type, title text, author, images, media type, link
 * url and image scale. All of these are strings filled by Gson, and the entry is passed as a
 * Parcelable. The parcel format starts with contentId and ends with jumpType, unlike the
 * declaration order, and writeToParcel and the Parcel constructor must keep to it together.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 相关链接实体
 */
public class RelateEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * Several Java names differ from their JSON keys: bgImg for "background_img", img for
     * "link_img", url for "link_url" and scale for "link_img_scale". Gson follows the annotation,
     * so the key, not the field name, has to match the server.
     */
    @SerializedName("background_img")
    private String bgImg;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("link_img")
    private String img;
    @SerializedName("link_url")
    private String url;
    /**
     * scale is kept as a string; any numeric use needs a parse by the caller.
     */
    @SerializedName("link_img_scale")
    private String scale;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is contentId, id, title, subtitle, author, bgImg, mediaType, img, url,
        // scale, jumpType. A new field must go at the same position in both methods, or every
        // string after it lands in the wrong field.
        dest.writeString(contentId);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(author);
        dest.writeString(bgImg);
        dest.writeString(mediaType);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeString(scale);
        dest.writeString(jumpType);
    }

    /**
     * Reads back in exactly the order of writeToParcel; a null string written there comes back as
     * null.
     */
    public RelateEntity(Parcel parcel) {
        contentId = parcel.readString();
        id = parcel.readString();
        title = parcel.readString();
        subtitle = parcel.readString();
        author = parcel.readString();
        bgImg = parcel.readString();
        mediaType = parcel.readString();
        img = parcel.readString();
        url = parcel.readString();
        scale = parcel.readString();
        jumpType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates.
     */
    public static final Creator<RelateEntity> CREATOR = new Creator<RelateEntity>() {
        @Override
        public RelateEntity createFromParcel(Parcel parcel) {
            return new RelateEntity(parcel);
        }

        @Override
        public RelateEntity[] newArray(int size) {
            return new RelateEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor() {
        return author;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getContentId() {
        return contentId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getScale() {
        return scale;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
