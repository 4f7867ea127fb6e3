/*
 * Maps one catalog entry from JSON through Gson, carrying its id, title, number, article count,
 * audio details and VIP settings. Every field is a String and every accessor passes it through
 * unchanged, so missing keys read back as null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class CatalogInfo {

    /**
     * article_count and catalog_number are kept as text, so arithmetic or numeric sorting needs
     * parsing first; "12" sorts before "3" as a string.
     */
    @SerializedName("article_count")
    private String articleCount;
    /**
     * audio, audio_is_show and audio_name are separate keys that nothing here ties together, so an
     * audio value with a missing audio_name leaves the name null.
     */
    @SerializedName("audio")
    private String audio;
    @SerializedName("audio_is_show")
    private String audioIsShow;
    @SerializedName("audio_name")
    private String audioName;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("catalog_number")
    private String catalogNumber;
    @SerializedName("catalog_title")
    private String catalogTitle;
    /**
     * is_vip_free and vip_type use the same keys as in BroadcastSearchBean and are likewise
     * strings.
     */
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("vip_type")
    private String vipType;

    public String getArticleCount() {
        return articleCount;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudioIsShow() {
        return audioIsShow;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getVipType() {
        return vipType;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioIsShow(String audioIsShow) {
        this.audioIsShow = audioIsShow;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public void setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
