/*
 * Holds one item inside a single lesson: ids, title, a trial flag, lesson time values, two media
 * URLs, an excerpt, a poster, a sample URL, a node format, a media type, a duration in two forms
 * and a size, all kept as strings exactly as Gson reads them. It has getters only, so once Gson or
 * a Parcel fills an item its values cannot be changed through this class. writeToParcel writes
 * sixteen strings, starting with articleId and ending with mediaSize, and the Parcel constructor
 * reads the same sixteen in the same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述：单节课内部的item
 */

public class SingleListEntity implements Parcelable {

    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("article_id")
    private String articleId;//作品ID
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("title")
    private String title;//标题
    /**
     * Kept as the raw string from the server, with no conversion to a boolean.
     */
    @SerializedName("is_sample")
    private String isSample;//是否是试听
    @SerializedName("class_time")
    private String classTime;
    @SerializedName("class_time_number")
    private String classTimeNumber;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("fluency_media_key_full_url")
    private String fluencyMediaKeyFullUrl;
    @SerializedName("excerpt")
    private String excerpt;
    @SerializedName("video_poster")
    private String videoPoster;
    @SerializedName("sample_url")
    private String sampleUrl;
    @SerializedName("media_nodes_fromat")
    private String mediaNodesFromat;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * The two durations come from separate keys, media_duration and media_duration_millisecond,
     * and both stay unparsed strings with no conversion between them.
     */
    @SerializedName("media_duration")
    private String mediaDuration;
    @SerializedName("media_duration_millisecond")
    private String mediaDurationMillisecond;
    @SerializedName("media_size")
    private String mediaSize;

    /**
     * Reads sixteen strings in writeToParcel's order. Inserting or moving a field in one method
     * but not the other shifts every later value into the wrong field.
     */
    public SingleListEntity(Parcel in) {
        this.articleId = in.readString();
        this.contentId = in.readString();
        this.title = in.readString();
        this.isSample = in.readString();
        this.classTime = in.readString();
        this.classTimeNumber = in.readString();
        this.mediaKeyFullUrl = in.readString();
        this.fluencyMediaKeyFullUrl = in.readString();
        this.excerpt = in.readString();
        this.videoPoster = in.readString();
        this.sampleUrl = in.readString();
        this.mediaNodesFromat = in.readString();
        this.mediaTypeEn = in.readString();
        this.mediaDuration = in.readString();
        this.mediaDurationMillisecond = in.readString();
        this.mediaSize = in.readString();
    }

    /**
     * The order is articleId, contentId, title, isSample, classTime, classTimeNumber, the two
     * media URLs, excerpt, videoPoster, sampleUrl, mediaNodesFromat, mediaTypeEn, the two
     * durations, then mediaSize.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.contentId);
        dest.writeString(this.title);
        dest.writeString(this.isSample);
        dest.writeString(this.classTime);
        dest.writeString(this.classTimeNumber);
        dest.writeString(this.mediaKeyFullUrl);
        dest.writeString(this.fluencyMediaKeyFullUrl);
        dest.writeString(this.excerpt);
        dest.writeString(this.videoPoster);
        dest.writeString(this.sampleUrl);
        dest.writeString(this.mediaNodesFromat);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.mediaDuration);
        dest.writeString(this.mediaDurationMillisecond);
        dest.writeString(this.mediaSize);
    }

    /**
     * Returns the same CREATOR instance declared below, for code that calls a method rather than
     * reading the static field.
     */
    public static Creator<SingleListEntity> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<SingleListEntity> CREATOR = new Creator<SingleListEntity>() {
        @Override
        public SingleListEntity createFromParcel(Parcel source) {
            return new SingleListEntity(source);
        }

        @Override
        public SingleListEntity[] newArray(int size) {
            return new SingleListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getClassTimeNumber() {
        return classTimeNumber;
    }

    public String getContentId() {
        return contentId;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getFluencyMediaKeyFullUrl() {
        return fluencyMediaKeyFullUrl;
    }

    public String getIsSample() {
        return isSample;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getMediaDurationMillisecond() {
        return mediaDurationMillisecond;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getMediaNodesFromat() {
        return mediaNodesFromat;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getSampleUrl() {
        return sampleUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    @Override
    public String toString() {
        return "SingleListEntity{" +
                "articleId='" + articleId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", title='" + title + '\'' +
                ", isSample='" + isSample + '\'' +
                ", classTime='" + classTime + '\'' +
                ", classTimeNumber='" + classTimeNumber + '\'' +
                ", mediaKeyFullUrl='" + mediaKeyFullUrl + '\'' +
                ", fluencyMediaKeyFullUrl='" + fluencyMediaKeyFullUrl + '\'' +
                ", excerpt='" + excerpt + '\'' +
                ", videoPoster='" + videoPoster + '\'' +
                ", sampleUrl='" + sampleUrl + '\'' +
                ", mediaNodesFromat='" + mediaNodesFromat + '\'' +
                ", mediaTypeEn='" + mediaTypeEn + '\'' +
                ", mediaDuration='" + mediaDuration + '\'' +
                ", mediaDurationMillisecond='" + mediaDurationMillisecond + '\'' +
                ", mediaSize='" + mediaSize + '\'' +
                '}';
    }
}
