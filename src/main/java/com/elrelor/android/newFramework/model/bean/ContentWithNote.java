/*
 * Holds one content entry with its note tally as Gson maps it from JSON. Each of its six String
 * fields is filled from its annotated key and read or replaced through plain getters and setters.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class ContentWithNote {
    @SerializedName("content_id")
    private String contentId;

    /**
     * update_date is kept exactly as sent; nothing here parses or formats it.
     */
    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("small_background_img")
    private String smallBackgroundImg;

    /**
     * note_count stays text: a JSON 3 arrives as "3", and a missing key leaves null, so a caller
     * that needs a number has to parse it and handle null.
     */
    @SerializedName("note_count")
    private String noteCount;

    @SerializedName("content_title")
    private String contentTitle;

    @SerializedName("author")
    private String author;

    public String getAuthor() {
        return author;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
