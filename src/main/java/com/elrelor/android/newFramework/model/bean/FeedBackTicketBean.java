/*
 * Holds a feedback category read from JSON. Its sub_type key nests more FeedBackTicketBean
 * entries, forming a tree, and an itemType Type value is kept alongside.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedBackTicketBean {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("level")
    private String level;
    /**
     * Each child can hold its own subTypes, and a null list ends that branch of the tree.
     */
    @SerializedName("sub_type")
    private List<FeedBackTicketBean> subTypes;

    /**
     * getItemType returns null until setItemType is called or the JSON has an itemType key,
     * because there is no fallback value.
     */
    private Type itemType;

    public String getId() {
        return id;
    }

    public Type getItemType() {
        return itemType;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public List<FeedBackTicketBean> getSubTypes() {
        return subTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(Type itemType) {
        this.itemType = itemType;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubTypes(List<FeedBackTicketBean> subTypes) {
        this.subTypes = subTypes;
    }

    public enum Type {
        TypeTip,
        TypeHead,
        TypeNormal,
        TypeEmpty,
    }
}
