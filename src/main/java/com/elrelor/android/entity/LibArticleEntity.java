/*
 * Holds one entry of an article list as read from JSON through Gson's SerializedName keys, with
 * almost every value kept as a string. Accessors return and set those strings unchanged. Two
 * helpers parse numeric strings and fall back to zero when parsing fails: getCommentCountInt gives
 * the comment count and getUpdateDateMs the update value as a long. The field declarations are
 * spread between the methods, but each one still maps its own JSON key.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibArticleEntity implements Serializable {

    /**
     * Raw JSON string; getCommentCountInt converts it.
     */
    @SerializedName("comment_count")
    private String commentCount;

    /**
     * Integer.parseInt fails on null, on non-digit text and on values past the int range; each
     * case prints a stack trace and returns 0, so "7" gives 7 and "7k" gives 0.
     */
    public int getCommentCountInt() {
        try {
            return Integer.parseInt(commentCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @SerializedName("duration_str")
    private String durationStr;

    @SerializedName("image")
    private String image;

    @SerializedName("is_finish")
    private String isFinish;

    @SerializedName("is_lock")
    private String isLock;

    /**
     * Kept as a String here, while LibArticleDetailsEntity reads the same is_trial key into an
     * int.
     */
    @SerializedName("is_trial")
    private String isTrial;

    @SerializedName("library_article_id")
    private String libraryArticleId;

    @SerializedName("library_section_id")
    private String librarySectionId;

    @SerializedName("library_chapter_id")
    private String libraryChapterId;

    @SerializedName("listen_percent")
    private String listenPercent;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("title")
    private String title;

    /**
     * String form of the update value; getUpdateDateMs parses it as a long.
     */
    @SerializedName("update_date")
    private String updateDate;

    /**
     * Returns the parsed number unchanged, with no unit conversion: "12345" gives 12345L. A null
     * value or a formatted, non-numeric string makes Long.parseLong throw NumberFormatException,
     * which prints a stack trace and returns 0L.
     */
    public long getUpdateDateMs() {
        try {
            return Long.parseLong(updateDate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    @SerializedName("word_count")
    private String wordCount;

    public String getCommentCount() {
        return commentCount;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getImage() {
        return image;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibrarySectionId() {
        return librarySectionId;
    }

    public String getLibraryChapterId() {
        return libraryChapterId;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLibrarySectionId(String librarySectionId) {
        this.librarySectionId = librarySectionId;
    }

    public void setLibraryChapterId(String libraryChapterId) {
        this.libraryChapterId = libraryChapterId;
    }

    public void setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * Flag read as a string from is_limited_free, with no parsing or default applied.
     */
    @SerializedName("is_limited_free")
    private String isLimitedFree;

    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }
}
