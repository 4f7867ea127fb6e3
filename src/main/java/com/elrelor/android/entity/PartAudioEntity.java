/*
 * Describes one playable part of a piece of content as Gson maps it from JSON: ids, media type and
 * size, playback and share URLs, trial, purchase, subscription and free-access flags, a listen
 * position and a comment count. The object is passed between Android components as a Parcelable.
 * Every flag and count is a String, so callers compare against string codes such as those noted on
 * the fields. mediaFiles and sampleMediaFullUrl are typed Object, so Gson fills them with whatever
 * JSON value arrives. Both are parcelled last with writeValue and readValue, after the strings,
 * which writeToParcel and the Parcel constructor handle in one shared order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PartAudioEntity implements Parcelable {

    /**
     * Because the field is typed Object, Gson stores whatever JSON value arrives: a String, a
     * Double for any number, a Boolean, an ArrayList for an array or a LinkedTreeMap for an
     * object. Callers must check the runtime type before they use it.
     */
    @SerializedName("media_files")
    private Object mediaFiles;  //分段数据
    /**
     * Typed Object like mediaFiles, so it may hold a String, a list, a map or null, depending on
     * the JSON.
     */
    @SerializedName("sample_media_full_url")
    private Object sampleMediaFullUrl;   //试看的文件位置
    @SerializedName("article_id")
    private String articleId;    //文章ID
    @SerializedName("content_id")
    private String contentId;    //内容ID
    @SerializedName("catalog_id")
    private String catalogId;    //内容类型(0:文字 1:音频 6:视频)
    @SerializedName("status")
    private String status;   //请求状态。200：成功，其它值参照返回的message内容
    @SerializedName("is_trial")
    private String isTrial;  //0在白名单里的用户或者购买用户，1为非白名单但是开启试听的用户，2为非白名单非vip用户，3为非白名单但是是vip用户可以试听
    @SerializedName("media_type")
    private String mediaType;    //类型名称
    @SerializedName("media_size")
    private String mediaSize;    //音频文件大小（M）
    @SerializedName("video_poster")
    private String videoPoster;  //视频封面图片网址
    @SerializedName("part_id")
    private String partId;   //节数id
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;  //音频、视频的文件地址，如果不是VIP可能播放地址不全
    @SerializedName("share_url")
    private String shareUrl; //分享地址
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;
    @SerializedName("is_vip_free")
    private String isVipFree;    //专属vip免费内容 0非1是
    @SerializedName("is_subscribed")
    private String isSubscribed; //是否订阅
    @SerializedName("is_purchased")
    private String isPurchased;  //是否购买
    @SerializedName("is_vip_only")
    private String isVipOnly;    //是否是VIP属的部分
    @SerializedName("is_limited_free")
    private String isLimitedFree;    //是否为限免内容0 不是 1是
    /**
     * Kept as a String, so a position must be parsed before any arithmetic. A missing key leaves
     * it null.
     */
    @SerializedName("is_listen")
    private String isListen; //当前音频听过的位置
    @SerializedName("type")
    private String type;     //类型  audio:音频  video:视频
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("comment_count")
    private String commentCount;//评论数

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Object getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(Object mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public void setSampleMediaFullUrl(Object sampleMediaFullUrl) {
        this.sampleMediaFullUrl = sampleMediaFullUrl;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getSampleMediaFullUrl() {
        return sampleMediaFullUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public String getPartId() {
        return partId;
    }

    public String getType() {
        return type;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    //是否为vip内容
    public String getIsVipOnly() {
        return isVipOnly;
    }

    //是否为限免内容
    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    //当前音频听过的位置
    public String getIsListen() {
        return isListen;
    }

    public String getContentId() {
        return contentId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * All fields start null; Gson and callers fill them afterwards through the keys or the
     * setters.
     */
    public PartAudioEntity() {
    }

    /**
     * 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 22 strings in an order that differs from declaration order, with type, contentUrl
     * and commentCount before isPurchased, isVipFree and isSubscribed, and then the two Object
     * fields. The Parcel constructor must read in this same order, or every later field takes a
     * neighbour's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.contentId);
        dest.writeString(this.catalogId);
        dest.writeString(this.status);
        dest.writeString(this.isTrial);
        dest.writeString(this.mediaType);
        dest.writeString(this.mediaSize);
        dest.writeString(this.videoPoster);
        dest.writeString(this.partId);
        dest.writeString(this.mediaKeyFullUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.contentMediaTypeEn);
        dest.writeString(this.type);
        dest.writeString(this.contentUrl);
        dest.writeString(this.commentCount);
        dest.writeString(this.isPurchased);
        dest.writeString(this.isVipFree);
        dest.writeString(this.isVipOnly);
        dest.writeString(this.isSubscribed);
        dest.writeString(this.isLimitedFree);
        dest.writeString(this.isListen);
        // writeValue tags each value with its runtime type before its data, so a String, Double,
        // Boolean, list or map from Gson can all be written. A value of a type Parcel cannot
        // marshal makes it throw a RuntimeException.
        dest.writeValue(this.mediaFiles);
        dest.writeValue(this.sampleMediaFullUrl);
    }

    /**
     * Reads the strings in writeToParcel's order, then the two tagged values.
     */
    public PartAudioEntity(Parcel in) {
        this.articleId = in.readString();
        this.contentId = in.readString();
        this.catalogId = in.readString();
        this.status = in.readString();
        this.isTrial = in.readString();
        this.mediaType = in.readString();
        this.mediaSize = in.readString();
        this.videoPoster = in.readString();
        this.partId = in.readString();
        this.mediaKeyFullUrl = in.readString();
        this.shareUrl = in.readString();
        this.mediaTypeEn = in.readString();
        this.contentMediaTypeEn = in.readString();
        this.type = in.readString();
        this.contentUrl = in.readString();
        this.commentCount = in.readString();
        this.isPurchased = in.readString();
        this.isVipFree = in.readString();
        this.isVipOnly = in.readString();
        this.isSubscribed = in.readString();
        this.isLimitedFree = in.readString();
        this.isListen = in.readString();
        // readValue rebuilds each value by the tag written for it. A Gson LinkedTreeMap comes back
        // as a HashMap and numbers stay Double, so code that runs after a round trip should rely
        // on the Map and List interfaces, not on concrete classes.
        this.mediaFiles = in.readValue(PartAudioEntity.class.getClassLoader());
        this.sampleMediaFullUrl = in.readValue(PartAudioEntity.class.getClassLoader());
    }

    /**
     * The framework uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PartAudioEntity> CREATOR = new Parcelable.Creator<PartAudioEntity>() {
        @Override
        public PartAudioEntity createFromParcel(Parcel source) {
            return new PartAudioEntity(source);
        }

        @Override
        public PartAudioEntity[] newArray(int size) {
            return new PartAudioEntity[size];
        }
    };
}
