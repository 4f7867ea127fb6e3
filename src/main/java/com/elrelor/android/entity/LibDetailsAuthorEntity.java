/*
 * Holds the author block of a book's detail response, decoded by Gson into String fields plus a
 * list of MediaEntity items; LibDetailsEntity carries one under author_data. Getters and setters
 * pass the values through unchanged, so null stands for any key the JSON lacks.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization also needs each MediaEntity in mediaData to be
 * serializable.
 */
public class LibDetailsAuthorEntity implements Serializable {
    @SerializedName("author")
    private String author;//作者
    @SerializedName("avatar")
    private String avatar;//作者头像
    /**
     * Bound to the mixed-case key avatar_Url, which is distinct from avatar above. Gson matches
     * the name exactly, so a response that spells it avatar_url leaves this field null.
     */
    @SerializedName("avatar_Url")
    private String avatarUrl;//作者头像
    @SerializedName("desc")
    private String desc;
    @SerializedName("media_data")
    private List<MediaEntity> mediaData;//媒体数据
    @SerializedName("recommend_sub_title")
    private String recommendSubTitle;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("total_set_text")
    private String totalSetText;

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the list reference itself, or null when media_data is absent.
     */
    public List<MediaEntity> getMediaData() {
        return mediaData;
    }

    public String getRecommendSubTitle() {
        return recommendSubTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTotalSetText() {
        return totalSetText;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMediaData(List<MediaEntity> mediaData) {
        this.mediaData = mediaData;
    }

    public void setRecommendSubTitle(String recommendSubTitle) {
        this.recommendSubTitle = recommendSubTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTotalSetText(String totalSetText) {
        this.totalSetText = totalSetText;
    }
}
