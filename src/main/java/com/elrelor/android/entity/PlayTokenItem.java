/*
 * Holds one play token, article id, play URL and vid, each a string that Gson fills from the
 * snake_case keys in the annotations. Unlike the other entities here it is not Parcelable, so it
 * cannot be placed in an Intent or Bundle as a Parcelable.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class PlayTokenItem {
    @SerializedName("play_token")
    private String playToken;

    /**
     * 文章Articles id
     */
    @SerializedName("article_id")
    private String articleId;

    /**
     * 播放地址
     */
    @SerializedName("play_url")
    private String playUrl;

    /**
     * vid
     */
    @SerializedName("vid")
    private String vid;

    public String getArticleId() {
        return articleId;
    }

    public String getPlayToken() {
        return playToken;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
