/*
 * Holds one note detail as parsed by Gson: the article and content it belongs to, the note itself,
 * a remark, and a nested user object. Every getter returns the stored value unchanged, so any key
 * absent from the JSON reads back as null, and every setter stores its argument as given.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class ListenNoteDetailBean {
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("author")
    private String author;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("image")
    private String image;
    /**
     * Identifies the note; noteType next to it is free text, and nothing in this class checks its
     * value.
     */
    @SerializedName("note_id")
    private String noteId;
    @SerializedName("note_type")
    private String noteType;
    /**
     * Kept as the raw server text; no date parsing or formatting happens in this class.
     */
    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("note_content")
    private String noteContent;

    @SerializedName("remark_text")
    private String remarkText;
    /**
     * A String, not a number; callers that need an int must parse it themselves, and a missing key
     * leaves it null.
     */
    @SerializedName("remark_index")
    private String remarkIndex;
    /**
     * Gson builds this nested object from the "user" JSON object; it stays null when that key is
     * missing.
     */
    @SerializedName("user")
    private UserDataBean user;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getImage() {
        return image;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getNoteType() {
        return noteType;
    }

    public String getRemarkIndex() {
        return remarkIndex;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Returns the same UserDataBean instance held by this bean, so changes made through it show up
     * here too.
     */
    public UserDataBean getUser() {
        return user;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public void setRemarkIndex(String remarkIndex) {
        this.remarkIndex = remarkIndex;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUser(UserDataBean user) {
        this.user = user;
    }
}
