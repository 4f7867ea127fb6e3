/*
 * Holds one reading item as Gson maps it from JSON, with display hints such as title and
 * background colours kept as raw strings, and a nested referrer object. Getters and setters pass
 * values through unchanged, so parsing the colour strings, and handling null or malformed ones,
 * falls to the caller.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class LeadReadBean {
    //文稿id
    @SerializedName("read_id")
    private String readId;
    //标签文字内容
    @SerializedName("tag")
    private String tag;
    //文章标题
    @SerializedName("title")
    private String title;
    //title颜色
    @SerializedName("title_color")
    private String titleColor;
    //文章副标题
    @SerializedName("subtitle")
    private String subtitle;
    //文章点击链接
    @SerializedName("link_url")
    private String linkUrl;
    //黑暗模式背景色
    @SerializedName("black_bg_color")
    private String blackBgColor;
    //背景色
    @SerializedName("bg_color")
    private String bgColor;
    //编辑时间
    @SerializedName("edit_date")
    private String editDate;

    /**
     * Parsed as a nested JSON object into ReferrerBean; an absent or null referrer key leaves this
     * field null.
     */
    @SerializedName("referrer")
    private ReferrerBean referrer;

    /**
     * Paired with getBlackBgColor; this bean never chooses between the two, callers do.
     */
    public String getBgColor() {
        return bgColor;
    }

    public String getBlackBgColor() {
        return blackBgColor;
    }

    public String getEditDate() {
        return editDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getReadId() {
        return readId;
    }

    public ReferrerBean getReferrer() {
        return referrer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBlackBgColor(String blackBgColor) {
        this.blackBgColor = blackBgColor;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public void setReferrer(ReferrerBean referrer) {
        this.referrer = referrer;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
