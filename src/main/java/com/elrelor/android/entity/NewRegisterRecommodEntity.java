/*
 * Flat Serializable record that Gson binds from twelve JSON keys, all of them strings. It holds
 * article and content ids and titles, author name and id, a background image, a description, two
 * media key fields, a media type and a sort value. Each field has a plain getter and setter, and
 * there is no other logic.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新用户注册的推荐实体类
 */
public class NewRegisterRecommodEntity implements Serializable {

    /**
     * Every field stays null when its key is absent from the JSON, so callers reading ids or
     * titles must check first.
     */
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("author")
    private String author;
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("desc")
    private String desc;
    /**
     * mediaKey and mediaKeyFullUrl come from separate keys; neither is derived from the other
     * here.
     */
    @SerializedName("media_key")
    private String mediaKey;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    @SerializedName("media_type")
    private String mediaType;
    /**
     * Sort arrives as a string, so ordering by it directly is lexicographic: "10" sorts before "9"
     * unless it is parsed to a number first.
     */
    @SerializedName("sort")
    private String sort;


    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSort() {
        return sort;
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

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
