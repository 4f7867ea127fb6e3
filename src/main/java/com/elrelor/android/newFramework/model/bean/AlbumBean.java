/*
 * Gson model of an album entry: an id, a name, recommendation text, purchase and podcast flags
 * kept as strings, and three URLs. Some fields use Java names that differ from their JSON keys,
 * and the three cover images carry no annotation.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class AlbumBean {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * The annotation fixes the JSON key, so renaming the Java field to recomReason, or anything
     * else, does not change what Gson reads.
     */
    @SerializedName("recommend_reason")
    private String recomReason;
    /**
     * The JSON key recommend_tag binds to the field tag.
     */
    @SerializedName("recommend_tag")
    private String tag;
    /**
     * is_purchased, like is_podcast, stays a string. Nothing in this class parses it to a boolean.
     */
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("is_podcast")
    private String isPodcast;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("link_url")
    private String linkUrl;
    private String coverImg1;
    private String coverImg2;
    private String coverImg3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecomReason() {
        return recomReason;
    }

    public void setRecomReason(String recomReason) {
        this.recomReason = recomReason;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getIsPodcast() {
        return isPodcast;
    }

    public void setIsPodcast(String isPodcast) {
        this.isPodcast = isPodcast;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCoverImg1() {
        return coverImg1;
    }

    public void setCoverImg1(String coverImg1) {
        this.coverImg1 = coverImg1;
    }

    public String getCoverImg2() {
        return coverImg2;
    }

    public void setCoverImg2(String coverImg2) {
        this.coverImg2 = coverImg2;
    }

    public String getCoverImg3() {
        return coverImg3;
    }

    public void setCoverImg3(String coverImg3) {
        this.coverImg3 = coverImg3;
    }
}
