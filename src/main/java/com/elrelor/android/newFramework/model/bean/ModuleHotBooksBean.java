/*
 * Represents one book entry parsed by Gson, with cover image, titles, author texts, link strings,
 * presale fields and price strings; each accessor simply reads or replaces its field.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 图书馆：热门好书 模块里的一项数据
 */
public class ModuleHotBooksBean {

    /**
     * The Java name img differs from its JSON key image, so code that builds JSON by hand must use
     * the key image.
     */
    @SerializedName("image")
    private String img;
    /**
     * An int primitive, so a missing is_presell key reads as 0; presell_str and
     * presell_deliver_days are separate strings and are not derived from it.
     */
    @SerializedName("is_presell")
    private int isPresell;
    @SerializedName("title")
    private String title;
    /**
     * link_url, url and schema are three independent strings; none is derived from another or
     * falls back to another here.
     */
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("sub_title")
    private String subTitle;


    @SerializedName("discount_tip")
    private String discountTip;
    /**
     * author and authors are distinct keys held in distinct fields, so setting one leaves the
     * other untouched.
     */
    @SerializedName("author")
    private String author;
    @SerializedName("url")
    private String url;
    @SerializedName("schema")
    private String schema;
    @SerializedName("presell_str")
    private String presellStr; //预售状态
    @SerializedName("authors")
    private String authors; //作者
    @SerializedName("presell_deliver_days")
    private String presellDeliverDays;
    /**
     * Every price, including the min and max pairs and the price_str texts, stays a string as
     * delivered; no range or discount is computed here, so any arithmetic must parse them and
     * handle null or non-numeric text.
     */
    @SerializedName("max_price")
    private String maxPrice;
    @SerializedName("max_ori_price")
    private String maxOriPrice;
    @SerializedName("min_price")
    private String minPrice;
    @SerializedName("min_ori_price")
    private String minOriPrice;
    @SerializedName("ori_price_str")
    private String oriPriceStr;
    @SerializedName("price_str")
    private String priceStr;


    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsPresell() {
        return isPresell;
    }

    public void setIsPresell(int isPresell) {
        this.isPresell = isPresell;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getDiscountTip() {
        return discountTip;
    }

    public void setDiscountTip(String discountTip) {
        this.discountTip = discountTip;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getPresellStr() {
        return presellStr;
    }

    public void setPresellStr(String presellStr) {
        this.presellStr = presellStr;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getPresellDeliverDays() {
        return presellDeliverDays;
    }

    public void setPresellDeliverDays(String presellDeliverDays) {
        this.presellDeliverDays = presellDeliverDays;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMaxOriPrice() {
        return maxOriPrice;
    }

    public void setMaxOriPrice(String maxOriPrice) {
        this.maxOriPrice = maxOriPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMinOriPrice() {
        return minOriPrice;
    }

    public void setMinOriPrice(String minOriPrice) {
        this.minOriPrice = minOriPrice;
    }

    public String getOriPriceStr() {
        return oriPriceStr;
    }

    public void setOriPriceStr(String oriPriceStr) {
        this.oriPriceStr = oriPriceStr;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }
}
