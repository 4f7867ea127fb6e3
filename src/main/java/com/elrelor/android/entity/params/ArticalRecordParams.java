/*
 * Holds the ids and listening figures of one article or audio record, all as strings, and each
 * setter returns this so calls can be chained. The same twelve values leave the object three ways:
 * as Gson JSON under their SerializedName keys, as a map from getMap that keeps only non-empty
 * values under those same keys, and as an Android Parcel whose write and read orders match one to
 * one. The no-argument constructor leaves every field null, so getMap on a fresh object returns an
 * empty map.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.annotations.SerializedName;

public class ArticalRecordParams implements Parcelable {
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("art_id")
    private String artId;
    @SerializedName("broadcast_id")
    private String broadcastId;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("catalog_id")
    private String catalogId;// 课程id
    @SerializedName("listen_time")
    private String listenTime;// 收听时长
    @SerializedName("listen_percent")
    private String listenPercent;// 收听百分比
    @SerializedName("content_listen_time")
    private String contentListenTime;// 收听内容时长
    @SerializedName("read_id")
    private String readId;
    @SerializedName("library_article_id")
    private String libraryArticleId;
    @SerializedName("duration")
    private String duration;
    @SerializedName("is_mindfulness")
    private String isMindfulness;

    public ArticalRecordParams() {

    }

    /**
     * Builds a new ArrayMap on every call and puts a key only when TextUtils.isEmpty finds the
     * value neither null nor empty, so an unset field is left out instead of being sent as null or
     * blank. For example, contentId "7", listenTime "30" and artId "" give a map holding only
     * content_id=7 and listen_time=30. The keys are typed again by hand and must stay equal to the
     * SerializedName strings on the fields, so renaming a key means changing both places.
     */
    @SerializedName("content_listen_time")
    public ArrayMap<String, String> getMap() {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(contentId)) {
            map.put("content_id", contentId);
        }
        if (!TextUtils.isEmpty(artId)) {
            map.put("art_id", artId);
        }
        if (!TextUtils.isEmpty(broadcastId)) {
            map.put("broadcast_id", broadcastId);
        }
        if (!TextUtils.isEmpty(articleId)) {
            map.put("article_id", articleId);
        }
        if (!TextUtils.isEmpty(catalogId)) {
            map.put("catalog_id", catalogId);
        }
        if (!TextUtils.isEmpty(listenTime)) {
            map.put("listen_time", listenTime);
        }
        if (!TextUtils.isEmpty(listenPercent)) {
            map.put("listen_percent", listenPercent);
        }
        if (!TextUtils.isEmpty(contentListenTime)) {
            map.put("content_listen_time", contentListenTime);
        }
        if (!TextUtils.isEmpty(readId)) {
            map.put("read_id", readId);
        }
        if (!TextUtils.isEmpty(libraryArticleId)) {
            map.put("library_article_id", libraryArticleId);
        }
        if (!TextUtils.isEmpty(duration)) {
            map.put("duration", duration);
        }
        if (!TextUtils.isEmpty(isMindfulness)) {
            map.put("is_mindfulness", isMindfulness);
        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentId);
        dest.writeString(this.artId);
        dest.writeString(this.broadcastId);
        dest.writeString(this.articleId);
        dest.writeString(this.catalogId);
        dest.writeString(this.listenTime);
        dest.writeString(this.listenPercent);
        dest.writeString(this.contentListenTime);
        dest.writeString(this.readId);
        dest.writeString(this.libraryArticleId);
        dest.writeString(this.duration);
        dest.writeString(this.isMindfulness);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. CREATOR calls it when
     * Android rebuilds the object from a Parcel.
     */
    public ArticalRecordParams(Parcel in) {
        this.contentId = in.readString();
        this.artId = in.readString();
        this.broadcastId = in.readString();
        this.articleId = in.readString();
        this.catalogId = in.readString();
        this.listenTime = in.readString();
        this.listenPercent = in.readString();
        this.contentListenTime = in.readString();
        this.readId = in.readString();
        this.libraryArticleId = in.readString();
        this.duration = in.readString();
        this.isMindfulness = in.readString();
    }

    public static final Creator<ArticalRecordParams> CREATOR = new Creator<ArticalRecordParams>() {
        @Override
        public ArticalRecordParams createFromParcel(Parcel source) {
            return new ArticalRecordParams(source);
        }

        @Override
        public ArticalRecordParams[] newArray(int size) {
            return new ArticalRecordParams[size];
        }
    };

    public String getArtId() {
        return artId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentListenTime() {
        return contentListenTime;
    }

    /**
     * Returns the same contentId field as getContentId.
     */
    public String getContent_Id() {
        return contentId;
    }

    public String getDuration() {
        return duration;
    }

    public String getIsMindfulness() {
        return isMindfulness;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    public String getListenTime() {
        return listenTime;
    }

    public String getReadId() {
        return readId;
    }

    /**
     * Each setter stores its argument and returns this, so a record can be filled in one
     * expression such as new ArticalRecordParams().setContentId(id).setListenTime(t).
     */
    public ArticalRecordParams setArtId(String artId) {
        this.artId = artId;
        return this;
    }

    public ArticalRecordParams setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public ArticalRecordParams setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
        return this;
    }

    public ArticalRecordParams setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public ArticalRecordParams setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public ArticalRecordParams setContentListenTime(String contentListenTime) {
        this.contentListenTime = contentListenTime;
        return this;
    }

    public ArticalRecordParams setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public ArticalRecordParams setIsMindfulness(String isMindfulness) {
        this.isMindfulness = isMindfulness;
        return this;
    }

    public ArticalRecordParams setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
        return this;
    }

    public ArticalRecordParams setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
        return this;
    }

    public ArticalRecordParams setListenTime(String listenTime) {
        this.listenTime = listenTime;
        return this;
    }

    public ArticalRecordParams setReadId(String readId) {
        this.readId = readId;
        return this;
    }
}
