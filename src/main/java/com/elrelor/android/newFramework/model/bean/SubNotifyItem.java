/*
 * Holds one JSON item with a content id, titles, two image URLs, a push flag and a view type,
 * filled by Gson, plus an isEnd flag normally set by the caller. contentId and isPush are stored
 * as text and also offered as ints through NumberParser, so the String getters keep the raw value.
 * viewType starts at 1, so an item whose JSON lacks view_type still reports 1.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import app.common.NumberParser;

public class SubNotifyItem {

    /**
     * 内容id
     */
    @SerializedName("content_id")
    private String contentId;
    /**
     * 名称
     */
    @SerializedName("title")
    private String title;
    /**
     * 副标题
     */
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * 小图
     */
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    /**
     * 大图
     */
    @SerializedName("background_img")
    private String backgroundImg;
    /**
     * 推送开关
     */
    @SerializedName("is_push")
    private String isPush;
    /**
     * 显示类型
     */
    @SerializedName("view_type")
    private int viewType = 1;
    private boolean isEnd;

    public String getContentId() {
        return contentId;
    }

    /**
     * Parses on every call rather than caching, so a later setContentId changes the result at
     * once.
     */
    public int getContentIdInt() {
        return NumberParser.parseInt(contentId);
    }

    public String getIsPush() {
        return isPush;
    }

    public int getIsPushInt() {
        return NumberParser.parseInt(isPush);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        this.isEnd = end;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints the raw String values, not the parsed ints; a null string prints as 'null' inside
        // the quotes, the same as the text "null" would.
        return "SubNotifyItem{" +
                "contentId='" + contentId + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", isPush='" + isPush + '\'' +
                ", viewType=" + viewType +
                ", isEnd=" + isEnd +
                '}';
    }
}
