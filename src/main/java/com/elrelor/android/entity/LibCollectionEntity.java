/*
 * Holds one item of a collection list as decoded from JSON by Gson. Each field is bound to the
 * snake_case key in its @SerializedName, and the getters and setters read and write those fields
 * with no conversion. Gson fills the fields by reflection, so the setters play no part in parsing,
 * and a key absent from the JSON leaves its field null. Every value stays a String, including
 * counts, flags and percentages, so whoever reads it works out any numeric or boolean meaning.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written with Java serialization. All its fields
 * are Strings, so no nested type has to be serializable as well.
 */
public class LibCollectionEntity implements Serializable {
    @SerializedName("avatar")
    private String avatar;//:头像
    /**
     * Filled from chapter_id, which is a different key from library_chapter_id below. The two are
     * stored separately, and nothing here keeps them in step.
     */
    @SerializedName("chapter_id")
    private String chapterId;//:串讲id
    @SerializedName("comment_count")
    private String commentCount;//:评论统计
    @SerializedName("duration_str")
    private String durationStr;//:时长
    @SerializedName("id")
    private String id;//:记录id
    @SerializedName("image")
    private String image;//:图片url
    /**
     * A flag held as the raw string from the JSON. Nothing in this class parses it to a boolean,
     * so callers compare the text themselves.
     */
    @SerializedName("is_finish")
    private String isFinish;//:是否学习完成
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("is_trial")
    private String isTrial;//:试听
    @SerializedName("library_article_id")
    private String libraryArticleId;//:文章id
    @SerializedName("library_chapter_id")
    private String libraryChapterId;//:串讲id
    @SerializedName("library_id")
    private String libraryId;//:书籍id
    @SerializedName("library_section_id")
    private String librarySectionId;//:部分id
    /**
     * A percentage kept as text, so it may be null or non-numeric. Nothing here parses it or
     * bounds it to 0 to 100.
     */
    @SerializedName("listen_percent")
    private String listenPercent;//:听的百分比
    @SerializedName("media_type")
    private String mediaType;
    /**
     * Read from section_id, which is separate from library_section_id; that key lands in
     * librarySectionId.
     */
    @SerializedName("section_id")
    private String sectionId;
    @SerializedName("title")
    private String title;//:标题
    @SerializedName("update_date")
    private String updateDate;//:更新日期

    /**
     * Getters return the stored field unchanged, null included. Unlike the mini program path in
     * LibDetailsEntity, there is no null-to-empty fallback.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getId() {
        return id;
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

    public String getLibraryChapterId() {
        return libraryChapterId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getLibrarySectionId() {
        return librarySectionId;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Setters assign the given value as is, null included, with no validation.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setLibraryChapterId(String libraryChapterId) {
        this.libraryChapterId = libraryChapterId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLibrarySectionId(String librarySectionId) {
        this.librarySectionId = librarySectionId;
    }

    public void setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
