/*
 * Carries the play-detail response decoded by Gson, which matches each JSON key named in
 * @SerializedName to the field below it and fills that field by reflection. The top level groups a
 * catalog list, an article list, a library header and one content record, and the three static
 * nested classes describe catalog entries, an article record and the content record. Every leaf
 * value is kept as a String, so numbers, durations and flags reach callers as text and must be
 * parsed or compared as text. Getters and setters only read and write fields, so every holder of
 * an instance shares its state.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.LibListHeaderEntity;

import java.util.List;

/**
 * 描述：播放详情
 */

public class PlayNetBean {
    /**
     * Stays null when the JSON has no "catalogs" key or sets it to null, while an empty JSON array
     * gives an empty list, so callers must handle both cases before iterating.
     */
    @SerializedName("catalogs")
    private List<CatalogsBean> catalogs;
    /**
     * Elements are decoded as ArticleBean, the type named in this generic field, not as the nested
     * ArticlesBean declared below, because Gson picks the element class from this declaration.
     */
    @SerializedName("articles")
    private List<ArticleBean> articles;
    /**
     * Decoded into whatever fields LibListHeaderEntity declares; Gson skips JSON keys that the
     * class does not declare.
     */
    @SerializedName("library")
    private LibListHeaderEntity library;
    /**
     * A single object rather than a list, and null when the response omits "content".
     */
    @SerializedName("content")
    private ContentBean content;

    /**
     * Returns the list instance itself, so adding or removing elements through it changes this
     * bean's state.
     */
    public List<ArticleBean> getArticles() {
        return articles;
    }

    public List<CatalogsBean> getCatalogs() {
        return catalogs;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Returns the stored header object itself, not a copy.
     */
    public LibListHeaderEntity getLibrary() {
        return library;
    }

    /**
     * Stores the reference as given, with no copy and no null check, so later changes to the
     * caller's list show through getArticles.
     */
    public void setArticles(List<ArticleBean> articles) {
        this.articles = articles;
    }

    public void setCatalogs(List<CatalogsBean> catalogs) {
        this.catalogs = catalogs;
    }

    /**
     * Replaces the whole content record; no fields are merged from the previous one.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setLibrary(LibListHeaderEntity library) {
        this.library = library;
    }

    /**
     * Static, so Gson can create it through its implicit no-argument constructor without an
     * enclosing PlayNetBean instance.
     */
    public static class CatalogsBean {
        /**
         * Gson's String handling also accepts a JSON number, so "catalog_id": 12 is stored as
         * "12".
         */
        @SerializedName("catalog_id")
        private String catalogId;
        @SerializedName("catalog_title")
        private String catalogTitle;

        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogTitle() {
            return catalogTitle;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public void setCatalogTitle(String catalogTitle) {
            this.catalogTitle = catalogTitle;
        }
    }

    /**
     * Mirrors one article record with playback, media, sharing and listening-progress data; every
     * field except mediaFiles is a String.
     */
    public static class ArticlesBean {
        @SerializedName("catalog_id")
        private String catalogId;
        /**
         * Held as text, so ordering with String.compareTo puts "10" before "9"; parse it to a
         * number first to get numeric order.
         */
        @SerializedName("sort_number")
        private String sortNumber;
        @SerializedName("title")
        private String title;
        @SerializedName("content_url")
        private String contentUrl;
        /**
         * Independent of duration below; setting one never updates the other.
         */
        @SerializedName("duration_str")
        private String durationStr;
        /**
         * A JSON number such as 125 is stored as "125"; Integer.parseInt throws
         * NumberFormatException on null or non-numeric text, so callers that parse it must guard
         * both cases.
         */
        @SerializedName("duration")
        private String duration;
        @SerializedName("type")
        private String type;
        @SerializedName("status")
        private String status;
        /**
         * A count held as text; a missing key leaves null rather than "0".
         */
        @SerializedName("share_free_count")
        private String shareFreeCount;
        @SerializedName("content_id")
        private String contentId;
        @SerializedName("comment_count")
        private String commentCount;
        @SerializedName("share_url")
        private String shareUrl;
        @SerializedName("share_desc")
        private String shareDesc;
        @SerializedName("background_img")
        private String backgroundImg;
        /**
         * A flag kept as text: a JSON boolean true is stored as "true" and a JSON number 1 as "1",
         * so checks must compare against the exact form the server sends.
         */
        @SerializedName("is_vip_only")
        private String isVipOnly;
        @SerializedName("is_vip_free")
        private String isVipFree;
        @SerializedName("media_type")
        private String mediaType;
        @SerializedName("media_type_en")
        private String mediaTypeEn;
        /**
         * Declared as Object, so Gson builds a generic tree: a JSON object becomes a map, an array
         * a list, a number a Double and text a String, and callers need instanceof checks before
         * casting.
         */
        @SerializedName("media_files")
        private Object mediaFiles;
        @SerializedName("media_size")
        private String mediaSize;
        @SerializedName("media_key_full_url")
        private String mediaKeyFullUrl;
        @SerializedName("sample_media_key")
        private String sampleMediaKey;
        @SerializedName("sample_media_full_url")
        private String sampleMediaFullUrl;
        @SerializedName("video_poster")
        private String videoPoster;
        /**
         * Progress position as text, stored independently of listenPercent; neither value is
         * derived from the other here.
         */
        @SerializedName("listen_time")
        private String listenTime;
        @SerializedName("listen_percent")
        private String listenPercent;
        /**
         * isListened and isListen map to the separate keys "is_listened" and "is_listen", so using
         * the wrong getter reads the wrong flag.
         */
        @SerializedName("is_listened")
        private String isListened;
        @SerializedName("is_listen")
        private String isListen;
        @SerializedName("is_finished")
        private String isFinished;
        @SerializedName("content_media_type_en")
        private String contentMediaTypeEn;
        /**
         * articleId and contentId map to different keys and are never copied into each other.
         */
        @SerializedName("article_id")
        private String articleId;
        /**
         * Same text-flag handling as isVipOnly: null when absent, otherwise the server's literal
         * form.
         */
        @SerializedName("is_trial")
        private String isTrial;

        public String getArticleId() {
            return articleId;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public String getCommentCount() {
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

        public String getDuration() {
            return duration;
        }

        /**
         * Returns the stored text unchanged; no formatting from duration happens here.
         */
        public String getDurationStr() {
            return durationStr;
        }

        public String getIsFinished() {
            return isFinished;
        }

        public String getIsListen() {
            return isListen;
        }

        public String getIsListened() {
            return isListened;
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

        public String getListenPercent() {
            return listenPercent;
        }

        public String getListenTime() {
            return listenTime;
        }

        /**
         * Returns the same generic tree Gson built, which may be a map, a list or a scalar.
         */
        public Object getMediaFiles() {
            return mediaFiles;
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

        public String getSampleMediaFullUrl() {
            return sampleMediaFullUrl;
        }

        public String getSampleMediaKey() {
            return sampleMediaKey;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareFreeCount() {
            return shareFreeCount;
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

        public String getVideoPoster() {
            return videoPoster;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public void setCommentCount(String commentCount) {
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

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setDurationStr(String durationStr) {
            this.durationStr = durationStr;
        }

        public void setIsFinished(String isFinished) {
            this.isFinished = isFinished;
        }

        public void setIsListen(String isListen) {
            this.isListen = isListen;
        }

        public void setIsListened(String isListened) {
            this.isListened = isListened;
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

        public void setListenPercent(String listenPercent) {
            this.listenPercent = listenPercent;
        }

        public void setListenTime(String listenTime) {
            this.listenTime = listenTime;
        }

        /**
         * Accepts any object, so the stored value need not have one of the shapes Gson produces
         * for this field.
         */
        public void setMediaFiles(Object mediaFiles) {
            this.mediaFiles = mediaFiles;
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

        public void setSampleMediaFullUrl(String sampleMediaFullUrl) {
            this.sampleMediaFullUrl = sampleMediaFullUrl;
        }

        public void setSampleMediaKey(String sampleMediaKey) {
            this.sampleMediaKey = sampleMediaKey;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareFreeCount(String shareFreeCount) {
            this.shareFreeCount = shareFreeCount;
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

        public void setVideoPoster(String videoPoster) {
            this.videoPoster = videoPoster;
        }
    }

    /**
     * The single record behind the top-level "content" key; all 25 of its fields are Strings.
     */
    public static class ContentBean {
        @SerializedName("title")
        private String title;
        @SerializedName("author")
        private String author;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("text_desc")
        private String textDesc;
        @SerializedName("type")
        private String type;
        /**
         * backgroundImg and smallBackgroundImg map to separate keys, and neither falls back to the
         * other when it is null.
         */
        @SerializedName("background_img")
        private String backgroundImg;
        @SerializedName("small_background_img")
        private String smallBackgroundImg;
        @SerializedName("art_id")
        private String artId;
        /**
         * Each subscription, purchase and VIP field below maps to one key; the bean holds no rule
         * that combines them.
         */
        @SerializedName("is_subscribed")
        private String isSubscribed;
        @SerializedName("media_type")
        private String mediaType;
        @SerializedName("media_type_en")
        private String mediaTypeEn;
        @SerializedName("catalog_type")
        private String catalogType;
        @SerializedName("broadcast_id")
        private String broadcastId;
        @SerializedName("is_vip_free")
        private String isVipFree;
        @SerializedName("is_limited_free")
        private String isLimitedFree;
        @SerializedName("is_promotion")
        private String isPromotion;
        @SerializedName("is_purchased")
        private String isPurchased;
        @SerializedName("is_vip_only")
        private String isVipOnly;
        @SerializedName("vip_type")
        private String vipType;
        /**
         * Kept beside vipType, and each of the two changes only through its own setter.
         */
        @SerializedName("old_vip_type")
        private String oldVipType;
        /**
         * Prices are text: Double.parseDouble("9.90") gives 9.9, while new BigDecimal("9.90")
         * keeps both decimals for exact amounts.
         */
        @SerializedName("promotion_price")
        private String promotionPrice;
        @SerializedName("promotion_desc")
        private String promotionDesc;
        @SerializedName("complete_class_price")
        private String completeClassPrice;
        /**
         * A flag kept as text, compared in the server's literal form like the other flags.
         */
        @SerializedName("is_vip_expired")
        private String isVipExpired;
        /**
         * Uses the same key name, "content_id", as ArticlesBean.
         */
        @SerializedName("content_id")
        private String contentId;

        public String getArtId() {
            return artId;
        }

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getBroadcastId() {
            return broadcastId;
        }

        public String getCatalogType() {
            return catalogType;
        }

        public String getCompleteClassPrice() {
            return completeClassPrice;
        }

        public String getContentId() {
            return contentId;
        }

        public String getIsLimitedFree() {
            return isLimitedFree;
        }

        public String getIsPromotion() {
            return isPromotion;
        }

        public String getIsPurchased() {
            return isPurchased;
        }

        public String getIsSubscribed() {
            return isSubscribed;
        }

        public String getIsVipExpired() {
            return isVipExpired;
        }

        public String getIsVipFree() {
            return isVipFree;
        }

        public String getIsVipOnly() {
            return isVipOnly;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getMediaTypeEn() {
            return mediaTypeEn;
        }

        public String getOldVipType() {
            return oldVipType;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getSmallBackgroundImg() {
            return smallBackgroundImg;
        }

        public String getTextDesc() {
            return textDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVipType() {
            return vipType;
        }

        public void setArtId(String artId) {
            this.artId = artId;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setBroadcastId(String broadcastId) {
            this.broadcastId = broadcastId;
        }

        public void setCatalogType(String catalogType) {
            this.catalogType = catalogType;
        }

        public void setCompleteClassPrice(String completeClassPrice) {
            this.completeClassPrice = completeClassPrice;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setIsLimitedFree(String isLimitedFree) {
            this.isLimitedFree = isLimitedFree;
        }

        public void setIsPromotion(String isPromotion) {
            this.isPromotion = isPromotion;
        }

        public void setIsPurchased(String isPurchased) {
            this.isPurchased = isPurchased;
        }

        public void setIsSubscribed(String isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public void setIsVipExpired(String isVipExpired) {
            this.isVipExpired = isVipExpired;
        }

        public void setIsVipFree(String isVipFree) {
            this.isVipFree = isVipFree;
        }

        public void setIsVipOnly(String isVipOnly) {
            this.isVipOnly = isVipOnly;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setMediaTypeEn(String mediaTypeEn) {
            this.mediaTypeEn = mediaTypeEn;
        }

        public void setOldVipType(String oldVipType) {
            this.oldVipType = oldVipType;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public void setSmallBackgroundImg(String smallBackgroundImg) {
            this.smallBackgroundImg = smallBackgroundImg;
        }

        public void setTextDesc(String textDesc) {
            this.textDesc = textDesc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Like every setter here, stores the value without validation, so any text, null included,
         * is accepted.
         */
        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }


}
