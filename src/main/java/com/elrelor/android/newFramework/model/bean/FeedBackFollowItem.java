/*
 * Holds one feedback entry parsed by Gson: its text, read flag, link, timestamps and latest reply,
 * plus an itemType that tags the entry with an ItemType value. getItemType falls back to TypeNone
 * when no type was set, so callers never get null from it.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class FeedBackFollowItem {

    /**
     * itemType has no SerializedName, so Gson fills it only from a key literally named itemType.
     * Otherwise only setItemType sets it.
     */
    private ItemType itemType;
    @SerializedName("last_reply")
    private LastReplyBean lastReply;//最近回复
    @SerializedName("content")
    private String content;//用户评论
    /**
     * The read flag stays a String, and no code here parses it.
     */
    @SerializedName("is_read")
    private String isRead;//是否已读
    @SerializedName("module_type")
    private String moduleType;
    @SerializedName("link_url")
    private String linkUrl;//链接
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private String id;//那条意见id
    @SerializedName("question_type")
    private String questionType;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public ItemType getItemType() {
        // A null type, as left by parsing JSON without an itemType key, reads as TypeNone, so a
        // switch on the result never meets null.
        if (itemType == null) {
            return ItemType.TypeNone;
        }
        return itemType;
    }

    public LastReplyBean getLastReply() {
        return lastReply;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setLastReply(LastReplyBean lastReply) {
        this.lastReply = lastReply;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    /**
     * TypeNone is the fallback from getItemType. The other values reach an item only through
     * setItemType or Gson.
     */
    public enum ItemType {
        TypeCurrent,
        TypeDivide,
        TypeHistory,
        TypeNone,
        TypeEmpty
    }
}
