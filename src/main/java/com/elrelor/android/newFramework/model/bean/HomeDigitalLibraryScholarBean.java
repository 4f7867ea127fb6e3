/*
 * Holds an author, a library id and a link decoded from JSON by Gson. All three are strings with
 * plain accessors, and a missing key leaves its field null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class HomeDigitalLibraryScholarBean {

    @SerializedName("author")
    private String author;
    /**
     * This field uses the same "library_id" key as HomeDigitalLibraryArticleBean.
     */
    @SerializedName("library_id")
    private String libraryId;
    @SerializedName("link_url")
    private String linkUrl;

    public String getAuthor() {
        return author;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
