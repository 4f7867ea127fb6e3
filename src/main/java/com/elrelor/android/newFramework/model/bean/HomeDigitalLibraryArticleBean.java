/*
 * Holds one article entry decoded from JSON by Gson: title, author, subtitle, cover image, link,
 * online date and two ids, all as strings. The getters return the stored values unchanged, so any
 * missing key reads as null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class HomeDigitalLibraryArticleBean {

    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("author")
    private String author;
    /**
     * The cover image value is stored exactly as received, with no format check.
     */
    @SerializedName("cover_image")
    private String coverImage;
    /**
     * Both ids are strings. library_id uses the same JSON key as the field in
     * HomeDigitalLibraryScholarBean.
     */
    @SerializedName("library_article_id")
    private String libraryArticleId;
    @SerializedName("library_id")
    private String libraryId;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * The date stays as the raw JSON string. Sorting or formatting it requires parsing with a
     * pattern that matches the format the JSON uses.
     */
    @SerializedName("online_date")
    private String onlineDate;
    @SerializedName("subtitle")
    private String subtitle;

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
