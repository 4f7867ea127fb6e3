/*
 * Represents one content card that Gson decodes from JSON and that passes between Android
 * components as a Parcelable. Gson fills the fields by reflection using the SerializedName keys.
 * writeToParcel and the Parcel constructor copy the same fields in one fixed order, which lets a
 * bean be put in an Intent or Bundle and read back intact. Every value except albumData is a
 * string, including colors, flags, times and percentages, so callers parse or compare them
 * themselves.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoldenWordBean implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<GoldenWordBean> CREATOR = new Creator<GoldenWordBean>() {
        @Override
        public GoldenWordBean createFromParcel(Parcel source) {
            return new GoldenWordBean(source);
        }

        @Override
        public GoldenWordBean[] newArray(int size) {
            return new GoldenWordBean[size];
        }
    };

    /**
     * The SerializedName keys are the JSON names. Renaming a Java field is harmless, but changing
     * a key breaks the mapping, and Gson then leaves that field null without any error.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("desc")
    private String desc;
    @SerializedName("author")
    private String author;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("desc_color")
    private String descColor;
    @SerializedName("card_color")
    private String cardColor;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("media_key")
    private String mediaKey;
    /**
     * Lock, trial and VIP values are strings rather than booleans, so checks on them are text
     * comparisons made by the callers.
     */
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("type")
    private String type;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * Listen time and listen percent are also kept as text. They must be parsed before any
     * arithmetic, and a missing key leaves them null.
     */
    @SerializedName("listen_time")
    private String listenTime;
    @SerializedName("listen_percent")
    private String listenPercent;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("content_author")
    private String contentAuthor;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("is_vip_free")
    private String isVipFree;
    /**
     * This is the only field that is not a string. It is parcelled last with writeParcelable, so
     * AlbumData must itself be Parcelable.
     */
    @SerializedName("album_data")
    private AlbumData albumData;

    /**
     * This field is declared after albumData but parcelled before it, because the parcel order
     * comes from writeToParcel and the constructor, not from declaration order.
     */
    @SerializedName("sample_media_full_url")
    private String sampleMediaFullUrl;

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. Adding or moving one read without the matching write shifts every later value
     * into the wrong field. For example, swapping the desc and author reads would give each field
     * the other's text.
     */
    public GoldenWordBean(Parcel in) {
        // readString returns null wherever null was written, so null fields come back as null
        // after a round trip.
        id = in.readString();
        desc = in.readString();
        author = in.readString();
        backgroundColor = in.readString();
        descColor = in.readString();
        cardColor = in.readString();
        articleId = in.readString();
        contentId = in.readString();
        catalogId = in.readString();
        articleTitle = in.readString();
        contentTitle = in.readString();
        backgroundImg = in.readString();
        mediaType = in.readString();
        mediaTypeEn = in.readString();
        mediaKey = in.readString();
        isLock = in.readString();
        type = in.readString();
        isTrial = in.readString();
        mediaKeyFullUrl = in.readString();
        contentMediaTypeEn = in.readString();
        linkUrl = in.readString();
        listenTime = in.readString();
        listenPercent = in.readString();
        shareUrl = in.readString();
        contentAuthor = in.readString();
        isVipOnly = in.readString();
        isVipFree = in.readString();
        sampleMediaFullUrl = in.readString();
        // Passing AlbumData's class loader lets the parcel find and instantiate that app class,
        // which the default loader may not resolve. A null albumData written by writeParcelable
        // reads back as null.
        albumData = in.readParcelable(AlbumData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(desc);
        dest.writeString(author);
        dest.writeString(backgroundColor);
        dest.writeString(descColor);
        dest.writeString(cardColor);
        dest.writeString(articleId);
        dest.writeString(contentId);
        dest.writeString(catalogId);
        dest.writeString(articleTitle);
        dest.writeString(contentTitle);
        dest.writeString(backgroundImg);
        dest.writeString(mediaType);
        dest.writeString(mediaTypeEn);
        dest.writeString(mediaKey);
        dest.writeString(isLock);
        dest.writeString(type);
        dest.writeString(isTrial);
        dest.writeString(mediaKeyFullUrl);
        dest.writeString(contentMediaTypeEn);
        dest.writeString(linkUrl);
        dest.writeString(listenTime);
        dest.writeString(listenPercent);
        dest.writeString(shareUrl);
        dest.writeString(contentAuthor);
        dest.writeString(isVipOnly);
        dest.writeString(isVipFree);
        dest.writeString(sampleMediaFullUrl);

        // Written last so it matches the final read in the Parcel constructor.
        dest.writeParcelable(albumData, flags);
    }

    /**
     * The getters and setters below are plain field access with no defaults, so each getter
     * returns null when the JSON or the parcel had no value for its field.
     */
    public AlbumData getAlbumData() {
        return albumData;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCardColor() {
        return cardColor;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentAuthor() {
        return contentAuthor;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescColor() {
        return descColor;
    }

    public String getId() {
        return id;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    public String getListenTime() {
        return listenTime;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getSampleMediaFullUrl() {
        return sampleMediaFullUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getType() {
        return type;
    }

    public void setAlbumData(AlbumData albumData) {
        this.albumData = albumData;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setListenTime(String listenTime) {
        this.listenTime = listenTime;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setSampleMediaFullUrl(String sampleMediaFullUrl) {
        this.sampleMediaFullUrl = sampleMediaFullUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

}
