/*
 * Holds one parsed JSON payload made of a single "content" object and an "article" array. Gson
 * maps each JSON key to a field through the @SerializedName names, not the Java field names, and
 * fills the private fields by reflection. The nested classes are static, so Gson can build them
 * without an enclosing HomeFineChoiceBean. Callers read the parsed values through plain getters,
 * and the setters overwrite fields without any checks. No state is shared between instances, and
 * the methods need no particular call order.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeFineChoiceBean {

    /**
     * Stays null when the JSON has no "content" key or its value is JSON null, so getContent can
     * return null and readers must check before using it.
     */
    @SerializedName("content")
    private ContentBean                     content;
    /**
     * Gson fills this with ArticleBean elements in the order of the JSON array. A missing key
     * leaves it null, while an empty array gives an empty list, so callers must handle both cases.
     */
    @SerializedName("article")
    private List<ArticleBean>               article;

    /**
     * Returns the stored list itself, not a copy, so anything a caller adds or removes is seen by
     * every later reader of this bean.
     */
    public List<ArticleBean> getArticle() {
        return article;
    }

    /**
     * May return null, as noted for the field; nothing here supplies a default ContentBean.
     */
    public ContentBean getContent() {
        return content;
    }

    /**
     * Stores the given reference as it is; null is accepted and is returned unchanged by
     * getArticle.
     */
    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Holds one element of the "article" array. Each field is optional and stays null when its key
     * is absent from that element.
     */
    public static class ArticleBean {

        @SerializedName("content_media_type_en")
        private String contentMediaTypeEn;
        @SerializedName("article_id")
        private String articleId;
        /**
         * Kept apart from articleId; nothing in this class derives one id from the other.
         */
        @SerializedName("content_id")
        private String contentId;
        @SerializedName("catalog_id")
        private String catalogId;
        @SerializedName("content_title")
        private String contentTitle;
        @SerializedName("title")
        private String title;
        @SerializedName("author")
        private String author;
        @SerializedName("background_img")
        private String backgroundImg;
        @SerializedName("media_type")
        private String mediaType;
        @SerializedName("media_key")
        private String mediaKey;
        @SerializedName("link_url")
        private String linkUrl;
        /**
         * Stored exactly as received, next to mediaKey. This class builds no URL from the key.
         */
        @SerializedName("media_key_full_url")
        private String mediaKeyFullUrl;
        @SerializedName("type")
        private String type;
        @SerializedName("media_type_en")
        private String mediaTypeEn;
        /**
         * Kept as a String flag. Gson's String adapter turns the JSON number 1 into "1" and the
         * boolean true into "true", so comparisons must match the text form the server sends.
         */
        @SerializedName("is_listen")
        private String isListen;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes
         * String, a number becomes Double, an object becomes a map, an array becomes a list, and
         * null stays null.
         */
        @SerializedName("sample_media_full_url")
        private Object sampleMediaFullUrl;
        /**
         * Read like isListen: a String whose text follows the JSON value, or null when the key is
         * missing.
         */
        @SerializedName("is_trial")
        private String isTrial;
        @SerializedName("video_poster")
        private String videoPoster;

        public void setContentMediaTypeEn(String contentMediaTypeEn) {
            this.contentMediaTypeEn = contentMediaTypeEn;
        }

        public String getContentMediaTypeEn() {
            return contentMediaTypeEn;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getContentId() {
            return contentId;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getMediaKey() {
            return mediaKey;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getMediaKeyFullUrl() {
            return mediaKeyFullUrl;
        }

        public String getType() {
            return type;
        }

        public String getMediaTypeEn() {
            return mediaTypeEn;
        }

        public String getIsListen() {
            return isListen;
        }

        /**
         * Returns the raw value Gson produced. Check it with instanceof before casting, because
         * casting to String throws ClassCastException if the server sent a number or object
         * instead.
         */
        public Object getSampleMediaFullUrl() {
            return sampleMediaFullUrl;
        }

        public String getIsTrial() {
            return isTrial;
        }

        public String getVideoPoster() {
            return videoPoster;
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

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
            this.mediaKeyFullUrl = mediaKeyFullUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMediaTypeEn(String mediaTypeEn) {
            this.mediaTypeEn = mediaTypeEn;
        }

        public void setIsListen(String isListen) {
            this.isListen = isListen;
        }

        /**
         * Accepts any Object, so a value set here need not match any type Gson would produce from
         * JSON.
         */
        public void setSampleMediaFullUrl(Object sampleMediaFullUrl) {
            this.sampleMediaFullUrl = sampleMediaFullUrl;
        }

        public void setIsTrial(String isTrial) {
            this.isTrial = isTrial;
        }

        public void setVideoPoster(String videoPoster) {
            this.videoPoster = videoPoster;
        }
    }

    /**
     * Holds the single "content" object. As in ArticleBean, every field defaults to null when its
     * key is missing.
     */
    public static class ContentBean {

        @SerializedName("id")
        private String      id;
        @SerializedName("title")
        private String      title;
        @SerializedName("author")
        private String      author;
        @SerializedName("type")
        private String      type;
        @SerializedName("media_type_en")
        private String      mediaTypeEn;
        @SerializedName("subtitle")
        private String      subtitle;
        @SerializedName("author_id")
        private String      authorId;
        @SerializedName("content_url")
        private String      contentUrl;
        @SerializedName("small_background_img")
        private String      smallBackgroundImg;
        @SerializedName("video_url")
        private String      videoUrl;
        @SerializedName("video_poster")
        private String      videoPoster;
        @SerializedName("link_url")
        private String      linkUrl;
        /**
         * Flag kept as String text; the JSON number 0 arrives as "0" and a boolean false arrives
         * as "false".
         */
        @SerializedName("is_limited_free")
        private String      isLimitedFree;
        @SerializedName("is_vip_free")
        private String      isVipFree;
        @SerializedName("vip_type")
        private String      vipType;
        @SerializedName("is_vip_only")
        private String      isVipOnly;
        @SerializedName("media_type")
        private String      mediaType;
        @SerializedName("is_friend_vip")
        private String      isFriendVip;
        /**
         * The price stays text even when the JSON holds a number, so 9.9 is stored as "9.9". Parse
         * it before doing arithmetic, and expect NumberFormatException for empty or non-numeric
         * text.
         */
        @SerializedName("friend_vip_price")
        private String      friendVipPrice;
        @SerializedName("share_url")
        private String      shareUrl;
        /**
         * Another String flag, read with the same text rules as isLimitedFree.
         */
        @SerializedName("is_purchased")
        private String      isPurchased;
        @SerializedName("nice_id")
        private String      niceId;
        /**
         * Another String flag; null means the key was absent, which is not the same as a "0"
         * value.
         */
        @SerializedName("is_subscribed")
        private String      isSubscribed;

        /**
         * Like every setter in this class, it overwrites the field with no validation, so null or
         * empty text is stored as given.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMediaTypeEn(String mediaTypeEn) {
            this.mediaTypeEn = mediaTypeEn;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setSmallBackgroundImg(String smallBackgroundImg) {
            this.smallBackgroundImg = smallBackgroundImg;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoPoster(String videoPoster) {
            this.videoPoster = videoPoster;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setIsLimitedFree(String isLimitedFree) {
            this.isLimitedFree = isLimitedFree;
        }

        public void setIsVipFree(String isVipFree) {
            this.isVipFree = isVipFree;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public void setIsVipOnly(String isVipOnly) {
            this.isVipOnly = isVipOnly;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setIsFriendVip(String isFriendVip) {
            this.isFriendVip = isFriendVip;
        }

        public void setFriendVipPrice(String friendVipPrice) {
            this.friendVipPrice = friendVipPrice;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setIsPurchased(String isPurchased) {
            this.isPurchased = isPurchased;
        }

        public void setNiceId(String niceId) {
            this.niceId = niceId;
        }

        public void setIsSubscribed(String isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        /**
         * Like every getter in this class, it returns the stored value without conversion, which
         * may be null.
         */
        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getType() {
            return type;
        }

        public String getMediaTypeEn() {
            return mediaTypeEn;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getSmallBackgroundImg() {
            return smallBackgroundImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPoster() {
            return videoPoster;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        /**
         * Returns the raw flag text. Compare it against the exact string form the server uses, not
         * a Java boolean.
         */
        public String getIsLimitedFree() {
            return isLimitedFree;
        }

        public String getIsVipFree() {
            return isVipFree;
        }

        public String getVipType() {
            return vipType;
        }

        public String getIsVipOnly() {
            return isVipOnly;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getIsFriendVip() {
            return isFriendVip;
        }

        /**
         * Returns text that still needs parsing; for a payload with 9.9 the result is the String
         * "9.9".
         */
        public String getFriendVipPrice() {
            return friendVipPrice;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getIsPurchased() {
            return isPurchased;
        }

        public String getNiceId() {
            return niceId;
        }

        /**
         * Returns null when the payload had no "is_subscribed" key, so check for null before
         * comparing.
         */
        public String getIsSubscribed() {
            return isSubscribed;
        }
    }
}
