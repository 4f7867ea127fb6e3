/*
 * Holds the metadata of one video variant, filled by Gson from the JSON keys named in
 * @SerializedName, and passes it between Android components as a Parcelable. Gson or calling code
 * fills the fields through the no-arg constructor and the setters, and the getters read them back.
 * writeToParcel and the Parcel constructor move all twelve string fields in one fixed order, so
 * the two must always be changed together. Every field is a String, including the 0/1 flags, so
 * callers compare text such as "1" rather than numbers or booleans.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoDataInfoEntity implements Parcelable{
    /**
     * 视频id
     */
    @SerializedName("media_id")
    private String mediaId;
    /**
     * 视频类型
     */
    @SerializedName("media_type")
    private String mediaType;
    /**
     * 视频大小
     */
    @SerializedName("media_size")
    private String mediaSize;
    /**
     * 视频大小（英文）
     */
    @SerializedName("media_size_en")
    private String mediaSizeEn;
    /**
     * 视频地址（标准）
     */
    @SerializedName("media_key")
    private String mediaKey;
    /**
     * 视频质量（标准）
     */
    @SerializedName("quality")
    private String quality;
    /**
     * 是否视频预览 0否/1是
     */
    @SerializedName("is_sample")
    private String isSample;
    /**
     * 视频地址（标准）
     */
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    /**
     * 视频类型（英文）
     */
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * 视频清晰度
     */
    @SerializedName("quality_name")
    private String qualityName;
    /**
     * 视频清晰度（缩写）
     */
    @SerializedName("short_quality_name")
    private String shortQualityName;
    /**
     * 是否默认 0否/1是
     */
    @SerializedName("is_default")
    private String isDefault;

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsSample(String isSample) {
        this.isSample = isSample;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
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

    public void setMediaSizeEn(String mediaSizeEn) {
        this.mediaSizeEn = mediaSizeEn;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public void setShortQualityName(String shortQualityName) {
        this.shortQualityName = shortQualityName;
    }

    /**
     * Android finds this static field by its exact name CREATOR when it rebuilds an instance from
     * a parcel. createFromParcel hands the parcel to the Parcel constructor, and newArray returns
     * an array of the requested length with every slot null.
     */
    public static final Creator<VideoDataInfoEntity> CREATOR = new Creator<VideoDataInfoEntity>() {
        @Override
        public VideoDataInfoEntity createFromParcel(Parcel parcel) {
            return new VideoDataInfoEntity(parcel);
        }

        @Override
        public VideoDataInfoEntity[] newArray(int i) {
            return new VideoDataInfoEntity[i];
        }
    };

    /**
     * Used by Gson and by code that builds the object through setters; every field starts as null
     * until it is set.
     */
    public VideoDataInfoEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the twelve fields in a fixed order that the Parcel constructor reads back one by
        // one. Adding, removing or reordering a line here without the same change there shifts
        // every later value into the wrong field. writeString accepts null, so unset fields come
        // back as null after the round trip.
        parcel.writeString(mediaId);
        parcel.writeString(mediaType);
        parcel.writeString(mediaSize);
        parcel.writeString(mediaSizeEn);
        parcel.writeString(mediaKey);
        parcel.writeString(quality);
        parcel.writeString(isSample);
        parcel.writeString(mediaKeyFullUrl);
        parcel.writeString(mediaTypeEn);
        parcel.writeString(qualityName);
        parcel.writeString(shortQualityName);
        parcel.writeString(isDefault);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; each readString consumes
     * the next value, so this order is the only link between a value and its field.
     */
    public VideoDataInfoEntity(Parcel parcel) {
        this.mediaId = parcel.readString();
        this.mediaType = parcel.readString();
        this.mediaSize = parcel.readString();
        this.mediaSizeEn = parcel.readString();
        this.mediaKey = parcel.readString();
        this.quality = parcel.readString();
        this.isSample = parcel.readString();
        this.mediaKeyFullUrl = parcel.readString();
        this.mediaTypeEn = parcel.readString();
        this.qualityName = parcel.readString();
        this.shortQualityName = parcel.readString();
        this.isDefault = parcel.readString();
    }

    /**
     * The flag getters return the raw string, for example "1", "0", or null when the JSON had no
     * such key; nothing here converts it to a boolean.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public String getIsSample() {
        return isSample;
    }

    public String getMediaId() {
        return mediaId;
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

    public String getMediaSizeEn() {
        return mediaSizeEn;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getQuality() {
        return quality;
    }

    public String getQualityName() {
        return qualityName;
    }

    public String getShortQualityName() {
        return shortQualityName;
    }
}
