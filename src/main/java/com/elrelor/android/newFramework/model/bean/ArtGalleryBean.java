/*
 * Holds one gallery entry that Gson decodes from JSON and that travels between Android components
 * as a Parcelable. Gson fills the annotated fields by their JSON keys. The CREATOR and the Parcel
 * constructor rebuild an object from the exact sequence writeToParcel writes, so those two methods
 * are one contract and must list the same fields in the same order with the same read and write
 * types. The getters and setters only read or assign fields, with no validation or conversion, so
 * an absent JSON key leaves a null String or a zero int.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 该类描述了画廊的相关信息
 **/

public class ArtGalleryBean implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("preview_img")
    private String previewImg;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("start_play_time")
    private String startPlayTime;
    @SerializedName("original_img")
    private String originalImg;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("chapter_id")
    private String chapterId;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("flag")
    private String flag;
    /**
     * is_purchased, is_subscribed and is_lock are kept as Strings rather than booleans, so callers
     * test them by comparing text. A missing key leaves null, and calling a method on that field
     * then throws.
     */
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    /**
     * btnListGray is an int, so an absent key leaves 0, and 0 cannot be told apart from a missing
     * value.
     */
    @SerializedName("btn_list_gray")
    private int btnListGray;
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("sort_number")
    private String sortNumber;
    @SerializedName("media_key")
    private String mediaKey;
    @SerializedName("sample_media_key")
    private String sampleMediaKey;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * listenTime and listenPercent are ints with no range check here; any int the server sends is
     * stored unchanged, and an absent key gives 0.
     */
    @SerializedName("listen_time")
    private int listenTime;
    @SerializedName("listen_percent")
    private int listenPercent;
    /**
     * The JSON key bg_color feeds a field named color, so a search for the key name will not lead
     * to this field or to getColor.
     */
    @SerializedName("bg_color")
    private String color;
    /**
     * Filled from the key art_palylist_id. The spelling must match the JSON exactly, because Gson
     * leaves the field null without any error when no key matches.
     */
    @SerializedName("art_palylist_id")
    private String artPalylistId;
    private int position;
    private int picPosition;
    @SerializedName("copyright_desc")
    private String copyrightDesc;
    @SerializedName("copyright_url")
    private String copyrightUrl;
    @SerializedName("share_url")
    private String shareUrl;

    /**
     * Android looks up this public static final field by the name CREATOR to unmarshal the class,
     * so the name and modifiers must stay as they are.
     */
    public static final Creator<ArtGalleryBean> CREATOR = new Creator<ArtGalleryBean>() {
        @Override
        public ArtGalleryBean createFromParcel(Parcel source) {
            // Hands the Parcel to the constructor, which consumes values in writeToParcel's order.
            return new ArtGalleryBean(source);
        }

        @Override
        public ArtGalleryBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ArtGalleryBean[size];
        }
    };

    /**
     * Reads 32 values in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so one missing, extra or reordered read shifts every later value; reading isLock
     * before btnListGray, for example, would hand isLock the bytes of an int.
     */
    public ArtGalleryBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        previewImg = in.readString();
        title = in.readString();
        desc = in.readString();
        startPlayTime = in.readString();
        originalImg = in.readString();
        contentId = in.readString();
        chapterId = in.readString();
        articleId = in.readString();
        flag = in.readString();
        isPurchased = in.readString();
        isSubscribed = in.readString();
        // The first int in the stream sits between the isSubscribed and isLock strings, and both
        // its position and its int type must match the write side.
        btnListGray = in.readInt();
        isLock = in.readString();
        articleTitle = in.readString();
        contentTitle = in.readString();
        authorName = in.readString();
        smallBackgroundImg = in.readString();
        sortNumber = in.readString();
        mediaKey = in.readString();
        sampleMediaKey = in.readString();
        mediaTypeEn = in.readString();
        listenTime = in.readInt();
        listenPercent = in.readInt();
        color = in.readString();
        artPalylistId = in.readString();
        // position and picPosition are restored here even though Gson has no annotated key for
        // them, so values assigned through their setters come back after unmarshalling.
        position = in.readInt();
        picPosition = in.readInt();
        copyrightDesc = in.readString();
        copyrightUrl = in.readString();
        shareUrl = in.readString();
    }

    /**
     * Writes the same 32 values in the same order the Parcel constructor reads them. flags is not
     * used because every value is a String or an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(previewImg);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(startPlayTime);
        dest.writeString(originalImg);
        dest.writeString(contentId);
        dest.writeString(chapterId);
        dest.writeString(articleId);
        dest.writeString(flag);
        dest.writeString(isPurchased);
        dest.writeString(isSubscribed);
        // This writeInt must stay paired with the readInt at the same position in the constructor.
        dest.writeInt(btnListGray);
        dest.writeString(isLock);
        dest.writeString(articleTitle);
        dest.writeString(contentTitle);
        dest.writeString(authorName);
        dest.writeString(smallBackgroundImg);
        dest.writeString(sortNumber);
        dest.writeString(mediaKey);
        dest.writeString(sampleMediaKey);
        dest.writeString(mediaTypeEn);
        dest.writeInt(listenTime);
        dest.writeInt(listenPercent);
        dest.writeString(color);
        dest.writeString(artPalylistId);
        dest.writeInt(position);
        dest.writeInt(picPosition);
        dest.writeString(copyrightDesc);
        dest.writeString(copyrightUrl);
        // shareUrl is the last value, so a new field should be appended both here and at the end
        // of the constructor to keep the earlier positions aligned.
        dest.writeString(shareUrl);
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors; only Strings and ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getArtPalylistId() {
        return artPalylistId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getBtnListGray() {
        return btnListGray;
    }

    public String getChapterId() {
        return chapterId;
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

    public String getCopyrightDesc() {
        return copyrightDesc;
    }

    public String getCopyrightUrl() {
        return copyrightUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public int getListenPercent() {
        return listenPercent;
    }

    public int getListenTime() {
        return listenTime;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public int getPicPosition() {
        return picPosition;
    }

    public int getPosition() {
        return position;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public String getSampleMediaKey() {
        return sampleMediaKey;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public String getStartPlayTime() {
        return startPlayTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setArtPalylistId(String artPalylistId) {
        this.artPalylistId = artPalylistId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBtnListGray(int btnListGray) {
        this.btnListGray = btnListGray;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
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

    public void setCopyrightDesc(String copyrightDesc) {
        this.copyrightDesc = copyrightDesc;
    }

    public void setCopyrightUrl(String copyrightUrl) {
        this.copyrightUrl = copyrightUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setListenPercent(int listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setPicPosition(int picPosition) {
        this.picPosition = picPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public void setSampleMediaKey(String sampleMediaKey) {
        this.sampleMediaKey = sampleMediaKey;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setStartPlayTime(String startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
