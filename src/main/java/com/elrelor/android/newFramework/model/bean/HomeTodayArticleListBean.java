/*
 * Holds one article entry of a home today list, filled by Gson from the JSON keys named in each
 * @SerializedName annotation or through the setters. getPartEntity reads the values back through
 * the getters and copies a subset into a new PartEntity. Duration, comment count, media size,
 * media keys, media type, status and the limited-free flag stay only on this bean. Numeric values
 * arrive as ints, and everything else, including flags and the sort number, is kept as raw
 * strings.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.PartEntity;

public class HomeTodayArticleListBean {

    /**
     * Field names can be changed freely, because the JSON key comes from the annotation; renaming
     * a getter or setter, however, breaks getPartEntity and other callers.
     */
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("sort_number")
    private String sortNumber;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("is_trial")
    private String isTrial;

    /**
     * When the JSON has no duration key the field stays 0, so 0 cannot tell a missing duration
     * from a zero one.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("duration_str")
    private String durationStr;

    @SerializedName("media_size")
    private String mediaSize;

    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("media_key")
    private String mediakey;

    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("title")
    private String title;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("content_media_type_en")
    private String contentMediaTypeEn;

    /**
     * When comment_count is absent this stays 0, the same as a real count of zero.
     */
    @SerializedName("comment_count")
    private int commentCount;

    @SerializedName("is_limited_free")
    private String isLimitedFree;

    /**
     * 转换为课对象，标题为空时返回未赋值的对象
     */
    public PartEntity getPartEntity() {
        // A new PartEntity is created on every call and is always returned, so callers never
        // receive null. A null title only means none of this bean's values are copied into it.
        PartEntity partEntity = new PartEntity();
        // Title is the only value tested here: only null skips the copy, so a title of "" still
        // fills the entity, and every other field is copied even when it is null.
        if (this.getTitle() != null){
            partEntity.setContentId(getContentId());
            partEntity.setCatalogId(getCatalogId());
            partEntity.setArticleId(getArticleId());
            partEntity.setTitle(getTitle());
            partEntity.setShareUrl(getShareUrl());
            partEntity.setMediaTypeEn(getMediaTypeEn());
            partEntity.setContentMediaTypeEn(getContentMediaTypeEn());
            partEntity.setType(getType());
            partEntity.setContentUrl(getContentUrl());
            // The listen percent is set to an empty string rather than copied, because this bean
            // carries no such value.
            partEntity.setListenPercent("");
            // Concatenating with "" turns a null value into the text "null": isTrial "1" gives
            // "1", while a missing is_trial gives "null".
            partEntity.setIsTrial(""+getIsTrial());
            // The same concatenation applies to the sort number, so a null sortNumber becomes
            // "null" instead of staying null.
            partEntity.setSortNumber(""+getSortNumber());
        }
        return partEntity;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentMediaTypeEn() {
        return contentMediaTypeEn;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public String getIsTrial() {
        return isTrial;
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

    public String getMediakey() {
        return mediakey;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentMediaTypeEn(String contentMediaTypeEn) {
        this.contentMediaTypeEn = contentMediaTypeEn;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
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

    public void setMediakey(String mediakey) {
        this.mediakey = mediakey;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
