/*
 * Holds one rank card: five mapped fields and a DataBean list read by Gson, plus an itemType that
 * has no @SerializedName. itemType is set by passing a model type string to setItemType, which
 * turns it into one of three Type constants, so the getter returns a Type while the setter takes a
 * String.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankItemBean {
    @SerializedName("model_id")
    private String modelId;
    @SerializedName("model_card_id")
    private String modelCardId;
    @SerializedName("card_id")
    private String cardId;
    @SerializedName("model_name")
    private String modelName;
    @SerializedName("bg_img")
    private String bgImg;
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Null until setItemType gets a matching string, and set back to null by any later call that
     * does not match.
     */
    private Type itemType;

    public enum Type {
        TypeContent,
        TypeArticle,
        TypeAuthor,
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelCardId() {
        return modelCardId;
    }

    public void setModelCardId(String modelCardId) {
        this.modelCardId = modelCardId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Type getItemType() {
        return itemType;
    }

    /**
     * Takes the model_type of the rank card: content, article or author. Any other value leaves
     * the item without a type.
     */
    public void setItemType(String modelType) {
        // The literal sits on the left of equals, so a null argument falls through every branch to
        // null without a NullPointerException. Matching is case-sensitive: "Article" does not
        // equal "article" and also ends in null.
        if ("content".equals(modelType)) {
            itemType = Type.TypeContent;
        } else if ("article".equals(modelType)) {
            itemType = Type.TypeArticle;
        } else if ("author".equals(modelType)) {
            itemType = Type.TypeAuthor;
        } else {
            // A second call overwrites the first: setItemType("author") followed by
            // setItemType("book") leaves getItemType() returning null.
            itemType = null;
        }
    }

    /**
     * A static entry class for the card's data list; id, title, subtitle and link_url are all
     * Strings and are null when absent.
     */
    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("link_url")
        private String linkUrl;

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

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
