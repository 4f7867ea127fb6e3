/*
 * Holds the equity description block that ModuleGoodsEquity nests under goods_equity_desc. It has
 * a type, two title strings, a bottom text and a list of DescBean rows, all filled by Gson from
 * the keys in @SerializedName. Accessors only read or replace fields.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 三体vip等级权益（三体说vip、三体vip） 模块：权益数据类
 */
public class ModuleGoodsEquityDesc {

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    /**
     * title and title_black are separate strings with no fallback, so a missing title_black stays
     * null even if title is set.
     */
    @SerializedName("title_black")
    private String titleBlack;
    @SerializedName("bottom_text")
    private String bottomText;
    /**
     * Null when data is absent and empty for an empty array; the getter hands back this same list,
     * so edits through it change the bean.
     */
    @SerializedName("data")
    private List<DescBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleBlack() {
        return titleBlack;
    }

    public void setTitleBlack(String titleBlack) {
        this.titleBlack = titleBlack;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public List<DescBean> getData() {
        return data;
    }

    public void setData(List<DescBean> data) {
        this.data = data;
    }

    /**
     * One equity row of icon, lock, type, name, description, tip and jump_url strings. is_lock is
     * text, so a JSON boolean arrives in its string form and must be compared as text.
     */
    public static class DescBean {

        /**
         * black_icon and icon are two independent strings; nothing here chooses between them.
         */
        @SerializedName("black_icon")
        private String blackIcon;
        @SerializedName("icon")
        private String icon;
        @SerializedName("is_lock")
        private String isLock;
        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        @SerializedName("tip")
        private String tip;
        @SerializedName("jump_url")
        private String jumpUrl;

        public String getBlackIcon() {
            return blackIcon;
        }

        public void setBlackIcon(String blackIcon) {
            this.blackIcon = blackIcon;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
