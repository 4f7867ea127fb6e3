/*
 * Gson-mapped row for a book list: authors, image, price text, subtitle, title and two links, all
 * kept as strings with plain getters and setters.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class BookListBean {

    @SerializedName("authors")
    private String authors;
    /**
     * h5Url and url come from two separate keys, h5_url and url, and each is stored as given.
     */
    @SerializedName("h5_url")
    private String h5Url;
    @SerializedName("image")
    private String image;
    /**
     * The price arrives as ready text under price_str and is never parsed into a number.
     */
    @SerializedName("price_str")
    private String priceStr;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getAuthors() {
        return authors;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImage() {
        return image;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
