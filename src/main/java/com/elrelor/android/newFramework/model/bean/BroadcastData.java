/*
 * Holds one broadcast list entry. Gson fills eleven string fields from snake_case keys. Two more
 * fields, emptyType and itemType, have no annotation and let the same class also stand for list
 * rows that do not come from an article. itemType starts as TypeArticle, so JSON entries are
 * treated as articles unless a caller changes it. All other members are plain getters and setters.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class BroadcastData{
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("author")
    private String author;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("comment_count")
    private String commentCount;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("duration_str")
    private String durationStr;

    /**
     * image, isAdd and the other annotated fields stay null when their JSON key is missing.
     */
    @SerializedName("image")
    private String image;
    /**
     * The add flag is kept as the raw string from the key is_add, not as a boolean.
     */
    @SerializedName("is_add")
    private String isAdd;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("title")
    private String title;


    /**
     * An int that defaults to 0. Only its setter changes it; no JSON key names it.
     */
    private int emptyType;
    /**
     * Defaults to TypeArticle, so an entry from JSON counts as an article row until setItemType
     * changes it.
     */
    private Type itemType = Type.TypeArticle;

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEmptyType() {
        return emptyType;
    }

    public Type getItemType() {
        return itemType;
    }

    public void setItemType(Type itemType) {
        this.itemType = itemType;
    }

    /**
     * The row kinds that itemType can hold; in this class only itemType uses them.
     */
    public enum Type{TypeArticle, TypeSearchContent, TypeSearchArticle,
        TypeTitleArticle, TypeTitleSearch, TypeEmpty, TypeButtom}
}
