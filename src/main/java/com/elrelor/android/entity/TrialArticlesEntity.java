/*
 * Holds one article record from a JSON API and lets it travel between Android components as a
 * Parcelable. Gson fills the sixteen String fields from the snake_case keys named in each
 * @SerializedName. The getters and setters only read and replace those fields, with no checks or
 * conversion. To pass through an Intent or Bundle, writeToParcel flattens the fields in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 所有文章实体类
 */

public class TrialArticlesEntity implements Parcelable {

    /**
     * Every field is kept as a String, including sort_number, duration, media_size and is_trial,
     * so callers parse values themselves. Gson reads a JSON number such as 12 into the string
     * "12", and a key absent from the JSON leaves its field null.
     */
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("sort_number")
    private String sortNumber;
    @SerializedName("title")
    private String title;
    @SerializedName("media_key")
    private String mediaKey;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("duration")
    private String duration;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_size")
    private String mediaSize;
    /**
     * media_key_full_url is a separate key from media_key, and nothing in this class derives one
     * from the other, so updating mediaKey leaves mediaKeyFullUrl as it was.
     */
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * duration_str and duration are likewise independent, so setting one never changes the other.
     */
    @SerializedName("duration_str")
    private String durationStr;
    @SerializedName("video_poster")
    private String videoPoster;
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;

    /**
     * Leaves every field null. Gson uses this no-argument constructor when deserializing and then
     * sets fields by reflection, so any key missing from the JSON stays null.
     */
    public TrialArticlesEntity() {
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild instances.
     * createFromParcel hands the parcel to the Parcel constructor. newArray only allocates an
     * array of the requested size, filled with nulls.
     */
    public static final Creator<TrialArticlesEntity> CREATOR = new Creator<TrialArticlesEntity>() {
        @Override
        public TrialArticlesEntity createFromParcel(Parcel in) {
            return new TrialArticlesEntity(in);
        }

        @Override
        public TrialArticlesEntity[] newArray(int size) {
            return new TrialArticlesEntity[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. The Parcel constructor must read the same sixteen
     * strings in the same order, so adding, removing or moving a field means changing both places
     * together; otherwise every later value lands in the wrong field. A null string is written as
     * a marker and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(catalogId);
        dest.writeString(articleId);
        dest.writeString(sortNumber);
        dest.writeString(title);
        dest.writeString(mediaKey);
        dest.writeString(isTrial);
        dest.writeString(duration);
        dest.writeString(mediaType);
        dest.writeString(mediaSize);
        dest.writeString(mediaKeyFullUrl);
        dest.writeString(shareUrl);
        dest.writeString(mediaTypeEn);
        dest.writeString(durationStr);
        dest.writeString(videoPoster);
        dest.writeString(contentMediaTypeEn);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them: for example, the fifth
     * string read is title because title was the fifth one written. The parcel must be positioned
     * at the start of data written by writeToParcel.
     */
    public TrialArticlesEntity(Parcel in) {
        contentId = in.readString();
        catalogId = in.readString();
        articleId = in.readString();
        sortNumber = in.readString();
        title = in.readString();
        mediaKey = in.readString();
        isTrial = in.readString();
        duration = in.readString();
        mediaType = in.readString();
        mediaSize = in.readString();
        mediaKeyFullUrl = in.readString();
        shareUrl = in.readString();
        mediaTypeEn = in.readString();
        durationStr = in.readString();
        videoPoster = in.readString();
        contentMediaTypeEn = in.readString();
    }

}
