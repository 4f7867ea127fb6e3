/*
 * Holds one album entry as Gson reads it: each field is filled from the JSON key named in its
 * @SerializedName, and each getter and setter reads or writes that field directly with no checks.
 * Any key the JSON omits leaves its field null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FixedAlbumBean {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * The list reference is stored and returned as is, with no copy, so changes made through the
     * list from getImages() show up in this bean too. It is null when the key is absent.
     */
    @SerializedName("images")
    private List<String> images;
    @SerializedName("recommend_tag")
    private String recommendTag;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * Held as a String, not a boolean.
     */
    @SerializedName("is_podcast")
    private String isPodcast;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIsPodcast() {
        return isPodcast;
    }

    public void setIsPodcast(String isPodcast) {
        this.isPodcast = isPodcast;
    }
}
