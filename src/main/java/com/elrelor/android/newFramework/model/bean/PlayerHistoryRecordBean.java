/*
 * Holds one playback-history record as a mutable bean whose fields map to snake_case JSON keys
 * through Gson's @SerializedName, with a getter and setter per field. Text fields fall into two
 * groups: some getters and setters turn null into an empty string, and the rest pass values
 * through unchanged and can return null. Records come either from the no-argument constructor,
 * which presets dbFixId and playType, or from the all-fields constructor, which stores every
 * argument as given. Gson writes fields directly and the full constructor skips the setters, so
 * only the guarded getters, not the stored fields, promise non-null text.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import app.card.IntentParams;

/**
 * Declared as an IntentParams, so instances can be handed to any code that accepts that type; all
 * state lives in the private fields declared below the constructors.
 */
public class PlayerHistoryRecordBean implements IntentParams {

    /**
     * Returns the stored value as is, so the result is null until set or deserialized; unlike
     * getArticleId there is no empty-string fallback.
     */
    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    /**
     * A primitive long, so an unset duration reads as 0, never null; no unit conversion happens
     * here, and nothing in this class links it to durationStr.
     */
    public long getArticleDuration() {
        return articleDuration;
    }

    public void setArticleDuration(long articleDuration) {
        this.articleDuration = articleDuration;
    }

    /**
     * Null-safe read: a null field, which Gson or the full constructor can leave behind, comes
     * back as "" so callers can call equals or concatenate without a null check.
     */
    public String getArticleId() {
        if (articleId == null) {
            return "";
        }
        return articleId;
    }

    /**
     * Normalizes null to "" on write, so right after this call the field holds a non-null value;
     * Gson or the full constructor can still store null later.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId == null ? "" : articleId;
    }

    public String getArticleName() {
        if (articleName == null) {
            return "";
        }
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName == null ? "" : articleName;
    }

    /**
     * Progress and duration are separate raw longs and any percentage is left to the caller; for
     * example progress 30000 with duration 120000 gives 30000 / 120000 = 25%.
     */
    public long getArticleProgress() {
        return articleProgress;
    }

    public void setArticleProgress(long articleProgress) {
        this.articleProgress = articleProgress;
    }

    /**
     * Same null-to-"" guard as getArticleId, so a record with no author yields an empty string
     * rather than null.
     */
    public String getAuthor() {

        if (author == null) {
            return "";
        }

        return author;
    }

    public void setAuthor(String author) {
        this.author = author == null ? "" : author;
    }

    /**
     * Unguarded: returns null when no avatar was set or present in the JSON, so callers must check
     * before using the value.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Plain pass-through; broadcastId, like most id fields here apart from articleId and
     * contentId, has no empty-string fallback.
     */
    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Returns "" for null, so a switch statement or equals call on the result cannot throw
     * NullPointerException.
     */
    public String getCatalogType() {
        if (catalogType == null) {
            return "";
        }
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType == null ? "" : catalogType;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * The count is kept as text exactly as received, so parsing it into a number, and handling
     * null or non-numeric text, is up to the caller.
     */
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Prices are kept as strings, so no rounding or currency formatting happens in this class; ""
     * stands for a missing value.
     */
    public String getCompleteClassPrice() {
        if (completeClassPrice == null) {
            return "";
        }
        return completeClassPrice;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice == null ? "" : completeClassPrice;
    }

    /**
     * Guarded like getArticleId, so code that builds keys or compares records by content id always
     * gets a non-null string.
     */
    public String getContentId() {
        if (contentId == null) {
            return "";
        }
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId == null ? "" : contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * A primitive long that stays 0 when the JSON omits db_created_at or nothing sets it.
     */
    public long getDbCreatedAt() {
        return dbCreatedAt;
    }

    public void setDbCreatedAt(long dbCreatedAt) {
        this.dbCreatedAt = dbCreatedAt;
    }

    /**
     * A record from the no-argument constructor returns "dbFixId_play_1" here until setDbFixId or
     * deserialized data replaces it, so every such record carries the same value.
     */
    public String getDbFixId() {
        return dbFixId;
    }

    public void setDbFixId(String dbFixId) {
        this.dbFixId = dbFixId;
    }

    /**
     * Preformatted duration text, held apart from the numeric articleDuration; nothing in this
     * class converts between the two.
     */
    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The flag is stored as a String rather than a boolean, so its meaning depends on the text the
     * source sends; it is returned untouched and may be null.
     */
    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getIsListen() {
        return isListen;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    /**
     * getIsLocal and isLocal both read the single isLocal field, and setIsLocal and setLocal both
     * write it, so either pair can be used and they never disagree.
     */
    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean local) {
        isLocal = local;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    /**
     * Unlike the neighbouring isTrial and isVipFree flags, this one is guarded, so a missing
     * promotion flag reads as "" rather than null.
     */
    public String getIsPromotion() {
        if (isPromotion == null) {
            return "";
        }
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion == null ? "" : isPromotion;
    }

    /**
     * Guarded to "", so a test such as "1".equals(getIsPurchased()) and a call on the result
     * itself both work when the field is null.
     */
    public String getIsPurchased() {
        if (isPurchased == null) {
            return "";
        }
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased == null ? "" : isPurchased;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public String getLeadContentId() {
        return leadContentId;
    }

    public void setLeadContentId(String leadContentId) {
        this.leadContentId = leadContentId;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getListenArticleId() {
        return listenArticleId;
    }

    public void setListenArticleId(String listenArticleId) {
        this.listenArticleId = listenArticleId;
    }

    /**
     * A second reader of the same isLocal field, matching setLocal below; there is one backing
     * field, so no syncing is needed.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * mediaType and mediaTypeEn are independent fields with the same null-to-"" guard; nothing
     * here derives one from the other.
     */
    public String getMediaType() {
        if (mediaType == null) {
            return "";
        }
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType == null ? "" : mediaType;
    }

    public String getMediaTypeEn() {
        if (mediaTypeEn == null) {
            return "";
        }
        return mediaTypeEn;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn == null ? "" : mediaTypeEn;
    }

    /**
     * Guarded like smallBgImg, so an image loader given the result receives "" instead of null
     * when no background was supplied.
     */
    public String getNormalBgImg() {
        if (normalBgImg == null) {
            return "";
        }
        return normalBgImg;
    }

    public void setNormalBgImg(String normalBgImg) {
        this.normalBgImg = normalBgImg == null ? "" : normalBgImg;
    }

    /**
     * Returns -1 for a record built with the no-argument constructor whose play type was never set
     * or present in the JSON; the full constructor stores exactly the argument it is given.
     */
    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPosterShareColor() {
        return posterShareColor;
    }

    public void setPosterShareColor(String posterShareColor) {
        this.posterShareColor = posterShareColor;
    }

    public String getPosterShareColorBlack() {
        return posterShareColorBlack;
    }

    public void setPosterShareColorBlack(String posterShareColorBlack) {
        this.posterShareColorBlack = posterShareColorBlack;
    }

    public String getPosterShareDesc() {
        return posterShareDesc;
    }

    public void setPosterShareDesc(String posterShareDesc) {
        this.posterShareDesc = posterShareDesc;
    }

    /**
     * Unlike completeClassPrice and promotionPrice, price has no guard and can come back null.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Promotion text and price are both guarded, so a caller can show them side by side without
     * null checks.
     */
    public String getPromotionDesc() {
        if (promotionDesc == null) {
            return "";
        }
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc == null ? "" : promotionDesc;
    }

    public String getPromotionPrice() {
        if (promotionPrice == null) {
            return "";
        }
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice == null ? "" : promotionPrice;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    /**
     * A raw long with no conversion applied; 0 means it was never set or was absent from the JSON.
     */
    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSmallBgImg() {
        if (smallBgImg == null) {
            return "";
        }
        return smallBgImg;
    }

    public void setSmallBgImg(String smallBgImg) {
        this.smallBgImg = smallBgImg == null ? "" : smallBgImg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }

    /**
     * A null title, stored by Gson or by the full constructor, comes back as "" so a text view
     * never receives null from this getter.
     */
    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTrailDurationStr() {
        return trailDurationStr;
    }

    public void setTrailDurationStr(String trailDurationStr) {
        this.trailDurationStr = trailDurationStr;
    }

    /**
     * Returns "" for a null type, so comparisons against expected type strings never throw.
     */
    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    /**
     * Token and URL are separate unguarded strings; each may be null on its own.
     */
    public String getVoiceEnhancePlayToken() {
        return voiceEnhancePlayToken;
    }

    public void setVoiceEnhancePlayToken(String voiceEnhancePlayToken) {
        this.voiceEnhancePlayToken = voiceEnhancePlayToken;
    }

    public String getVoiceEnhanceUrl() {
        return voiceEnhanceUrl;
    }

    public void setVoiceEnhanceUrl(String voiceEnhanceUrl) {
        this.voiceEnhanceUrl = voiceEnhanceUrl;
    }

    public String getWatchImage() {
        return watchImage;
    }

    public void setWatchImage(String watchImage) {
        this.watchImage = watchImage;
    }

    public String getWidgetCardImg() {
        return widgetCardImg;
    }

    public void setWidgetCardImg(String widgetCardImg) {
        this.widgetCardImg = widgetCardImg;
    }


    /**
     * Presets dbFixId to "dbFixId_play_1", the prefix joined with the literal 1, and playType to
     * -1 rather than the int default of 0. Every other field keeps its Java default: null strings,
     * 0 longs and false isLocal. Gson uses a no-argument constructor when one exists, so
     * deserialized records start from these values before JSON fields overwrite them.
     */
    public PlayerHistoryRecordBean() {
        dbFixId = "dbFixId_play_" + 1;
        playType = -1;
    }

    /**
     * Copies every argument straight into its field without the setters' null-to-"" conversion, so
     * a null title or contentId is stored as null and only the guarded getters hide it. The
     * parameters are positional and nearly all Strings, so the compiler cannot catch arguments
     * passed in the wrong order; match the declared sequence exactly.
     */
    public PlayerHistoryRecordBean(String dbFixId, String contentId, String hostId, String title,
                                   String author, String smallBgImg, String normalBgImg, String catalogType,
                                   String type, String mediaType, String mediaTypeEn, String isPurchased,
                                   String isPromotion, String completeClassPrice, String promotionPrice,
                                   String promotionDesc, String isVipOnly, String broadcastId, String artId,
                                   String listenArticleId, String isListen, String isVipFree, String catalogId,
                                   String avatar, String articleId, String articleName, long articleProgress,
                                   long articleDuration, long recordTime, String textDesc, String commentCount,
                                   String trailDurationStr, String durationStr, int playType, String isFavorite,
                                   String readId, String widgetCardImg, String tag, String shareUrl, String cardDesc,
                                   String leadContentId, String posterShareDesc, String voiceEnhanceUrl,
                                   String voiceEnhancePlayToken, String watchImage, String posterShareColor,
                                   String posterShareColorBlack, long dbCreatedAt, String libraryId,
                                   String chapterId, String libraryArticleId, String isFinish, String contentType,
                                   String image, String price, String promotionText, String totalPrice,
                                   String isTrial, String isLock, boolean isLocal) {
        // This constructor does not chain to the no-argument one, so dbFixId and playType are
        // exactly the arguments passed, with no "dbFixId_play_1" or -1 presets.
        this.dbFixId = dbFixId;
        this.contentId = contentId;
        this.hostId = hostId;
        this.title = title;
        this.author = author;
        this.smallBgImg = smallBgImg;
        this.normalBgImg = normalBgImg;
        this.catalogType = catalogType;
        this.type = type;
        this.mediaType = mediaType;
        this.mediaTypeEn = mediaTypeEn;
        this.isPurchased = isPurchased;
        this.isPromotion = isPromotion;
        this.completeClassPrice = completeClassPrice;
        this.promotionPrice = promotionPrice;
        this.promotionDesc = promotionDesc;
        this.isVipOnly = isVipOnly;
        this.broadcastId = broadcastId;
        this.artId = artId;
        this.listenArticleId = listenArticleId;
        this.isListen = isListen;
        this.isVipFree = isVipFree;
        this.catalogId = catalogId;
        this.avatar = avatar;
        this.articleId = articleId;
        this.articleName = articleName;
        // The three long arguments are stored as given, with no check that progress stays within
        // duration or that values are non-negative.
        this.articleProgress = articleProgress;
        this.articleDuration = articleDuration;
        this.recordTime = recordTime;
        this.textDesc = textDesc;
        this.commentCount = commentCount;
        this.trailDurationStr = trailDurationStr;
        this.durationStr = durationStr;
        this.playType = playType;
        this.isFavorite = isFavorite;
        this.readId = readId;
        this.widgetCardImg = widgetCardImg;
        this.tag = tag;
        this.shareUrl = shareUrl;
        this.cardDesc = cardDesc;
        this.leadContentId = leadContentId;
        this.posterShareDesc = posterShareDesc;
        this.voiceEnhanceUrl = voiceEnhanceUrl;
        this.voiceEnhancePlayToken = voiceEnhancePlayToken;
        this.watchImage = watchImage;
        this.posterShareColor = posterShareColor;
        this.posterShareColorBlack = posterShareColorBlack;
        this.dbCreatedAt = dbCreatedAt;
        this.libraryId = libraryId;
        this.chapterId = chapterId;
        this.libraryArticleId = libraryArticleId;
        this.isFinish = isFinish;
        this.contentType = contentType;
        this.image = image;
        this.price = price;
        this.promotionText = promotionText;
        this.totalPrice = totalPrice;
        this.isTrial = isTrial;
        this.isLock = isLock;
        // isLocal is the last parameter; it has no null case because it is a primitive boolean.
        this.isLocal = isLocal;
    }

    /**
     * Serialized under play_type; if a payload lacks that key, the -1 preset by the no-argument
     * constructor survives, because Gson overwrites only the fields present in the input.
     */
    @SerializedName("play_type")
    private int playType;

    private String dbFixId;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("host_id")
    private String hostId;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    /**
     * The JSON key small_background_img differs from the field name, so renaming the field is
     * harmless but editing the annotation breaks matching with existing payloads.
     */
    @SerializedName("small_background_img")
    private String smallBgImg;
    /**
     * Mapped from background_img, not from a key named like the field.
     */
    @SerializedName("background_img")
    private String normalBgImg;
    @SerializedName("catalog_type")
    private String catalogType;
    @SerializedName("type")
    private String type;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("is_promotion")
    private String isPromotion;
    @SerializedName("complete_class_price")
    private String completeClassPrice;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("promotion_desc")
    private String promotionDesc;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("broadcast_id")
    private String broadcastId;
    @SerializedName("art_id")
    private String artId;
    @SerializedName("listen_article_id")
    private String listenArticleId;
    @SerializedName("is_listen")
    private String isListen;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("article_name")
    private String articleName;
    /**
     * The long fields default to 0 when their keys are absent, so they need no null guard, unlike
     * the String fields.
     */
    @SerializedName("article_progress")
    private long articleProgress;
    @SerializedName("article_duration")
    private long articleDuration;
    @SerializedName("record_time")
    private long recordTime;
    @SerializedName("text_desc")
    private String textDesc;
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("trail_duration_str")
    private String trailDurationStr;
    @SerializedName("duration_str")
    private String durationStr;
    @SerializedName("is_favorite")
    private String isFavorite;
    @SerializedName("read_id")
    private String readId;
    @SerializedName("widget_card_img")
    private String widgetCardImg;
    @SerializedName("tag")
    private String tag;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("card_desc")
    private String cardDesc;
    @SerializedName("lead_content_id")
    private String leadContentId;
    @SerializedName("poster_share_desc")
    private String posterShareDesc;
    @SerializedName("voice_enhance_url")
    private String voiceEnhanceUrl;
    @SerializedName("voice_enhance_play_token")
    private String voiceEnhancePlayToken;
    @SerializedName("watch_image")
    private String watchImage;
    @SerializedName("poster_share_color")
    private String posterShareColor;
    @SerializedName("poster_share_color_black")
    private String posterShareColorBlack;
    @SerializedName("db_created_at")
    private long dbCreatedAt;
    @SerializedName("library_id")
    private String libraryId;
    @SerializedName("chapter_id")
    private String chapterId;
    @SerializedName("library_article_id")
    private String libraryArticleId;
    @SerializedName("is_finish")
    private String isFinish;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private String price;
    @SerializedName("promotion_text")
    private String promotionText;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("is_lock")
    private String isLock;
    /**
     * Maps is_local into a primitive boolean, which is false when the key is missing.
     */
    @SerializedName("is_local")
    private boolean isLocal;


    /**
     * Prints only contentId, title, author, the two background images, the type and media fields,
     * the purchase and promotion fields, the article fields and recordTime; dbFixId, hostId,
     * playType and the others are left out, so two records that differ only in those print
     * identically.
     */
    @Override
    public String toString() {
        return "PlayerHistoryRecordBean{" +
                "contentId='" + contentId + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", smallBgImg='" + smallBgImg + '\'' +
                ", normalBgImg='" + normalBgImg + '\'' +
                ", catalogType='" + catalogType + '\'' +
                ", type='" + type + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", mediaTypeEn='" + mediaTypeEn + '\'' +
                ", isPurchased='" + isPurchased + '\'' +
                ", isPromotion='" + isPromotion + '\'' +
                ", completeClassPrice='" + completeClassPrice + '\'' +
                ", promotionPrice='" + promotionPrice + '\'' +
                ", promotionDesc='" + promotionDesc + '\'' +
                ", articleId='" + articleId + '\'' +
                ", articleName='" + articleName + '\'' +
                ", articleProgress=" + articleProgress +
                ", articleDuration=" + articleDuration +
                ", recordTime=" + recordTime +
                '}';
    }

}
