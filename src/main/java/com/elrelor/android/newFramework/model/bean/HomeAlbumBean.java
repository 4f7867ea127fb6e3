/*
 * Describes one album entry decoded from JSON by Gson: an id, titles, two image lists, a link,
 * prices and several flag values. Each field is set directly from the JSON key named in its
 * annotation. No getter supplies a default, so a missing key comes back as null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeAlbumBean {

    @SerializedName("id")
    private String id;
    /**
     * Two separate image lists are kept, one from "images" and one from "small_images". Either one
     * is null rather than empty when its key is absent.
     */
    @SerializedName("images")
    private List<String> images;
    /**
     * The is_ flags are strings, not booleans, so callers compare their text.
     */
    @SerializedName("is_free")
    private String isFree;
    @SerializedName("is_limit_free")
    private String isLimitFree;
    @SerializedName("is_podcast")
    private String isPodcast;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * This field is typed as Object, so Gson stores whatever JSON type arrives: a number becomes a
     * Double, a string stays a String and an object becomes a map. For example, a JSON value of 12
     * is read as the Double 12.0, so callers must check the type before casting.
     */
    @SerializedName("origin_pirce")
    private Object originPirce;
    @SerializedName("recommend_tag")
    private String recommendTag;
    /**
     * The sale price is always a string, unlike the Object-typed price above, so the two need
     * different handling when compared.
     */
    @SerializedName("sale_price")
    private String salePrice;
    @SerializedName("small_images")
    private List<String> smallImages;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getIsLimitFree() {
        return isLimitFree;
    }

    public String getIsPodcast() {
        return isPodcast;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Object getOriginPirce() {
        return originPirce;
    }

    public String getRecommendTag() {
        return recommendTag;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public void setIsPodcast(String isPodcast) {
        this.isPodcast = isPodcast;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOriginPirce(Object originPirce) {
        this.originPirce = originPirce;
    }

    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSmallImages(List<String> smallImages) {
        this.smallImages = smallImages;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
