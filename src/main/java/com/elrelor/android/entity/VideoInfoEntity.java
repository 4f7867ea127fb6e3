/*
 * Holds one video item's details, such as its title, duration, poster, trial and lock flags and
 * media types, together with a nested VidEntity. Gson fills it from the keys named in
 * @SerializedName, and Android passes it between components as a Parcelable. The eight string
 * fields go into the parcel first in a fixed order, followed by vids as a nested Parcelable. The
 * Parcel constructor reads them back in that same order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoInfoEntity  implements Parcelable{
    /**
     * 关联id
     */
    @SerializedName("article_id")
    private String articleId;
    /**
     * 标题
     */
    @SerializedName("title")
    private String title;
    /**
     * 时长
     */
    @SerializedName("duration_str")
    private String durationStr;
    /**
     * 封面
     */
    @SerializedName("video_poster")
    private String videoPoster;
    /**
     *是否试看 0否/1是
     */
    @SerializedName("is_trial")
    private String isTrial;
    /**
     * 是否锁定 0否/1是
     */
    @SerializedName("is_lock")
    private String isLock;
    /**
     * 内容视频类型（英文）
     */
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * 关联资讯类型（英文）
     */
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;
    /**
     * 视频信息
     */
    @SerializedName("vids")
    private VidEntity vids;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public void setVids(VidEntity vids) {
        this.vids = vids;
    }

    /**
     * Android looks up CREATOR by name to rebuild instances; createFromParcel hands off to the
     * Parcel constructor, and newArray returns an array of null slots of the given length.
     */
    public static final Creator<VideoInfoEntity> CREATOR = new Creator<VideoInfoEntity>() {
        @Override
        public VideoInfoEntity createFromParcel(Parcel parcel) {
            return new VideoInfoEntity(parcel);
        }

        @Override
        public VideoInfoEntity[] newArray(int i) {
            return new VideoInfoEntity[i];
        }
    };

    /**
     * Used by Gson and by code that fills the object through setters; all fields start null.
     */
    public VideoInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(articleId);
        parcel.writeString(title);
        parcel.writeString(durationStr);
        parcel.writeString(videoPoster);
        parcel.writeString(isTrial);
        parcel.writeString(isLock);
        parcel.writeString(mediaTypeEn);
        parcel.writeString(contentMediaTypeEn);
        // vids goes last as a nested Parcelable; writeParcelable stores its class name before its
        // contents, and a null vids is stored as a null marker, so it comes back as null.
        parcel.writeParcelable(vids, i);
    }

    public VideoInfoEntity(Parcel parcel) {
        this.articleId = parcel.readString();
        this.title = parcel.readString();
        this.durationStr = parcel.readString();
        this.videoPoster = parcel.readString();
        this.isTrial = parcel.readString();
        this.isLock = parcel.readString();
        this.mediaTypeEn = parcel.readString();
        this.contentMediaTypeEn = parcel.readString();
        // VidEntity's class loader lets the framework resolve the class name that writeParcelable
        // stored. This read must stay after the eight strings to match the write order.
        this.vids = parcel.readParcelable(VidEntity.class.getClassLoader());
    }

    public String getArticleId() {
        return articleId;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public VidEntity getVids() {
        return vids;
    }
}
