/*
 * Holds one collected item of any of several content kinds, parsed by Gson from a flat JSON object
 * whose keys the annotations name. Ids, counts, dates and yes/no flags all arrive as strings and
 * are stored unconverted. Only commentCount and updateDate have numeric views, and both fall back
 * to 0 when the text does not parse. type and bookBean have no annotation; Gson can match them
 * only by field name, and otherwise the caller sets them after parsing to say which kind of item
 * this is and to attach related data.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectBean {
    @SerializedName("broadcast_id")
    private String broadcastId;
    @SerializedName("chapter_id")
    private String chapterId;
    @SerializedName("id")
    private String id;
    /**
     * Like the other is_ fields, held as the string exactly as sent. Deciding what counts as true
     * is left to callers.
     */
    @SerializedName("is_finish")
    private String isFinish;
    @SerializedName("image")
    private String image;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("library_article_id")
    private String libraryArticleId;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("library_id")
    private String libraryId;
    @SerializedName("duration_str")
    private String durationStr;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("target_type")
    private String targetType;
    /**
     * Null when the key is absent, so callers should check before reading images from it.
     */
    @SerializedName("content_images")
    private List<String> contentImages;
    /**
     * The Java name differs from the "background_img" key. The annotation fixes the key, so
     * renaming the field does not change parsing.
     */
    @SerializedName("background_img")
    private String bgImg;
    /**
     * word_count, total_set and listen_percent also stay strings. Unlike commentCount and
     * updateDate, none of them has a parse helper.
     */
    @SerializedName("word_count")
    private String wordCount;
    @SerializedName("old_vip_type")
    private String oldVipType;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("listen_percent")
    private String listenPercent;
    @SerializedName("is_podcast")
    private String isPodcast;
    /**
     * Kept as the raw string; getCommentCountInt provides the numeric view.
     */
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("section_id")
    private String sectionId;
    @SerializedName("library_section_id")
    private String librarySectionId;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("broadcast_title")
    private String broadcastTitle;
    @SerializedName("desc")
    private String desc;
    @SerializedName("total_set")
    private String totalSet;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("library_chapter_id")
    private String libraryChapterId;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Raw text; getUpdateDateMs parses it into a long.
     */
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("is_vip_expired")
    private String isVipExpired;
    /**
     * Nothing shown derives this from targetType or mediaType. It changes only through setType or
     * Gson's field-name matching, and it stays null otherwise.
     */
    private Type type;
    /**
     * Not annotated, so it is normally attached in code. It is null until setBookBean is called.
     */
    private BookBean bookBean;

    /**
     * Five kinds of collected item. Callers that branch on getType must also handle null, since
     * the field has no default.
     */
    public enum Type {
        TypeBook,
        TypeBroadcast,
        TypeArticle,
        TypeLibraryArticle,
        TypeLibraryArticleTop
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public BookBean getBookBean() {
        return bookBean;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getId() {
        return id;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getImage() {
        return image;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getTargetType() {
        return targetType;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getWordCount() {
        return wordCount;
    }

    public String getOldVipType() {
        return oldVipType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    public String getIsPodcast() {
        return isPodcast;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Parses the stored text as a decimal int. For example, "12" gives 12, while null, "", "1.2k"
     * or "3000000000" (beyond int range) each throw NumberFormatException and fall through to 0.
     */
    public int getCommentCountInt() {
        try {
            return Integer.parseInt(commentCount);
        } catch (NumberFormatException e) {
            // The failure is only printed, not rethrown, so callers cannot tell bad input apart
            // from a real count of zero.
            e.printStackTrace();
        }
        return 0;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getLibrarySectionId() {
        return librarySectionId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getLibraryChapterId() {
        return libraryChapterId;
    }

    public String getVipType() {
        return vipType;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Returns the parsed number exactly as stored, with no unit conversion. For example,
     * "1700000000" gives 1700000000, not a value scaled to milliseconds.
     */
    public long getUpdateDateMs() {
        try {
            return Long.parseLong(updateDate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reached for null, empty, non-numeric or out-of-range text, so 0 means both "no usable
        // date" and a literal zero.
        return 0;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getIsVipExpired() {
        return isVipExpired;
    }

    public Type getType() {
        return type;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBookBean(BookBean bookBean) {
        this.bookBean = bookBean;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setContentImages(List<String> contentImages) {
        this.contentImages = contentImages;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setIsPodcast(String isPodcast) {
        this.isPodcast = isPodcast;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setLibrarySectionId(String librarySectionId) {
        this.librarySectionId = librarySectionId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTotalSet(String totalSet) {
        this.totalSet = totalSet;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setLibraryChapterId(String libraryChapterId) {
        this.libraryChapterId = libraryChapterId;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix; it still
     * writes isPurchased.
     */
    public void setIsPurchased(String purchased) {
        isPurchased = purchased;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipExpired(String isVipExpired) {
        this.isVipExpired = isVipExpired;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
