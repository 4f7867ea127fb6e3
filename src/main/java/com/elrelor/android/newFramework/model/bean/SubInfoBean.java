/*
 * Holds one JSON content record and its nested article_list entries as plain mutable data, filled
 * by Gson, with no logic beyond accessors. Gson matches each @SerializedName key to its field, so
 * a JSON object with a title and an article_list array of three objects yields one SubInfoBean
 * whose articleList holds three ArticleListBean items. Every scalar value is kept as a String,
 * whether it looks numeric or not, so callers convert values themselves. No field is checked or
 * defaulted, so any key missing from the JSON leaves its field null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson writes the private fields directly by reflection, so the setters are not called during
 * parsing and any logic added to a setter would not run for parsed data.
 */
public  class SubInfoBean {

    /**
     * The JSON keys are snake_case while the fields are camelCase, so each field needs its
     * annotation; renaming a field is harmless, but changing an annotation value changes which
     * JSON key the field reads.
     */
    @SerializedName("title")
    private String title;
    /**
     * Kept as a String even when the JSON sends a number: Gson stores the number's text, so 42
     * arrives as "42".
     */
    @SerializedName("content_id")
    private String contentId;
    /**
     * A flag held as text, so any test must compare strings; a JSON boolean true would arrive here
     * as "true".
     */
    @SerializedName("is_listen")
    private String isListen;
    @SerializedName("update_text")
    private String updateText;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("author")
    private String author;
    @SerializedName("author_id")
    private String authorId;
    /**
     * Held as one String under the plural key; the bean does not split it into separate ids, and
     * nothing keeps it consistent with authorId.
     */
    @SerializedName("author_ids")
    private String authorIds;
    /**
     * mediaType and mediaTypeEn are read from two independent keys; nothing here keeps them in
     * step.
     */
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("type")
    private String type;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    /**
     * Stored as raw text and never parsed as a time, so any comparison or formatting has to happen
     * in the caller.
     */
    @SerializedName("article_update_time")
    private String articleUpdateTime;
    @SerializedName("update_type")
    private String updateType;
    /**
     * Stays null, not empty, when article_list is absent or JSON null, so callers must check
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("article_list")
    private List<ArticleListBean> articleList;

    public String getTitle() {
        return title;
    }

    public String getContentId() {
        return contentId;
    }

    public String getIsListen() {
        return isListen;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorIds() {
        return authorIds;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getType() {
        return type;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getArticleUpdateTime() {
        return articleUpdateTime;
    }

    public String getUpdateType() {
        return updateType;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorIds(String authorIds) {
        this.authorIds = authorIds;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setArticleUpdateTime(String articleUpdateTime) {
        this.articleUpdateTime = articleUpdateTime;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    /**
     * Stores the caller's list by reference without copying, so later changes to that list show up
     * here.
     */
    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * One entry of article_list, parsed the same way as the parent; it repeats several of the
     * parent's keys (title, content_id, type, media types, is_listen) but reads them from the
     * entry's own JSON object, so nothing is copied down from the parent.
     */
    public static class ArticleListBean {

        @SerializedName("title")
        private String title;
        @SerializedName("content_id")
        private String contentId;
        @SerializedName("vid")
        private String vid;
        @SerializedName("type")
        private String type;
        @SerializedName("media_type")
        private String mediaType;
        @SerializedName("media_type_en")
        private String mediaTypeEn;
        @SerializedName("media_key")
        private String mediaKey;
        /**
         * mediaKeyFullUrl and optionalMediaKeyFullUrl come from two separate keys; the bean never
         * chooses between them or falls back from one to the other.
         */
        @SerializedName("media_key_full_url")
        private String mediaKeyFullUrl;
        @SerializedName("optional_media_key_full_url")
        private String optionalMediaKeyFullUrl;
        @SerializedName("status")
        private String status;
        /**
         * duration and durationStr are independent keys; neither is derived from the other, so
         * they can disagree if the JSON does.
         */
        @SerializedName("duration")
        private String duration;
        @SerializedName("media_size")
        private String mediaSize;
        @SerializedName("duration_str")
        private String durationStr;
        /**
         * listenTime and listenPercent are Strings here, while SubPartBean reads the same keys as
         * ints, so a value here is not range-checked or parsed.
         */
        @SerializedName("listen_time")
        private String listenTime;
        @SerializedName("listen_percent")
        private String listenPercent;
        @SerializedName("is_listen")
        private String isListen;
        @SerializedName("article_id")
        private String articleId;
        @SerializedName("catalog_id")
        private String catalogId;
        @SerializedName("sample_vid")
        private String sampleVid;
        @SerializedName("content_media_type_en")
        private String contentMediaTypeEn;

        public String getTitle() {
            return title;
        }

        public String getContentId() {
            return contentId;
        }

        public String getVid() {
            return vid;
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

        public String getMediaKey() {
            return mediaKey;
        }

        public String getMediaKeyFullUrl() {
            return mediaKeyFullUrl;
        }

        public String getOptionalMediaKeyFullUrl() {
            return optionalMediaKeyFullUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getDuration() {
            return duration;
        }

        public String getMediaSize() {
            return mediaSize;
        }

        public String getDurationStr() {
            return durationStr;
        }

        public String getListenTime() {
            return listenTime;
        }

        public String getListenPercent() {
            return listenPercent;
        }

        public String getIsListen() {
            return isListen;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public String getSampleVid() {
            return sampleVid;
        }

        public String getContentMediaTypeEn() {
            return contentMediaTypeEn;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setMediaTypeEn(String mediaTypeEn) {
            this.mediaTypeEn = mediaTypeEn;
        }

        public void setMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
        }

        public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
            this.mediaKeyFullUrl = mediaKeyFullUrl;
        }

        public void setOptionalMediaKeyFullUrl(String optionalMediaKeyFullUrl) {
            this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setMediaSize(String mediaSize) {
            this.mediaSize = mediaSize;
        }

        public void setDurationStr(String durationStr) {
            this.durationStr = durationStr;
        }

        public void setListenTime(String listenTime) {
            this.listenTime = listenTime;
        }

        public void setListenPercent(String listenPercent) {
            this.listenPercent = listenPercent;
        }

        public void setIsListen(String isListen) {
            this.isListen = isListen;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public void setSampleVid(String sampleVid) {
            this.sampleVid = sampleVid;
        }

        public void setContentMediaTypeEn(String contentMediaTypeEn) {
            this.contentMediaTypeEn = contentMediaTypeEn;
        }
    }
}
