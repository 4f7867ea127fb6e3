/*
 * Describes a recommended article read by Gson, where several fields also accept alternate JSON
 * keys. Each getter turns a null into an empty string, and getLinkUrl builds a fallback link when
 * none was sent.
 */
package com.elrelor.android.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述：推荐文章
 */

public class SearchRecommendArticleEntity {
    /**
     * Read from "article_id" or, when that key is absent, from "id".
     */
    @SerializedName(value = "article_id", alternate = "id")
    private String articleId;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName(value = "data_type", alternate = {"dataType", "type"})
    private String dataType;
    @SerializedName("title")
    private String title;
    /**
     * Accepts any of three image keys, so the same field serves responses that send either an icon
     * or a background image.
     */
    @SerializedName(value = "icon", alternate = {"background_img", "small_background_img"})
    private String icon;
    @SerializedName("link_url")
    private String linkUrl;

    /**
     * Returns the sent link_url when it is neither null nor empty. Otherwise it returns an empty
     * string if articleId is also null or empty, and else builds a link on the app's own article
     * scheme. For example, articleId "42" gives a link ending in "article_id=42".
     */
    public String getLinkUrl() {
        if (!TextUtils.isEmpty(linkUrl)) {
            return linkUrl;
        }
        if (TextUtils.isEmpty(articleId)) {
            return "";
        }
        return "bramevio://article?article_id=" + articleId;
    }

    public String getArticleId() {
        return articleId == null ? "" : articleId;
    }

    public String getDataType() {
        return dataType == null ? "" : dataType;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
