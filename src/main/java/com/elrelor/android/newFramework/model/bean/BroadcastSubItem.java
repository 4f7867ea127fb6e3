/*
 * Holds one row of a broadcast room list: five fields come from JSON through Gson, while linkUrl,
 * titleStr and itemType carry no annotation. The nested Type enum tags each row and defaults to a
 * broadcast entry.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**直播室 子条目内容*/
public class BroadcastSubItem {

    @SerializedName("broadcast_id")
    private String broadcastId;
    @SerializedName("broadcast_title")
    private String broadcastTitle;
    @SerializedName("content_images")
    private List<String> contentImages;
    @SerializedName("desc")
    private String desc;
    @SerializedName("total_set")
    private String totalSet;

    private String linkUrl;

    private String titleStr;
    /**
     * Starts as TypeBroadcast; Gson builds this class through its no-argument constructor, so the
     * initializer runs before parsing and parsed rows stay TypeBroadcast unless an itemType key or
     * setItemType changes them.
     */
    private Type itemType = Type.TypeBroadcast;

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public String getDesc() {
        return desc;
    }

    public Type getItemType() {
        return itemType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public void setContentImages(List<String> contentImages) {
        this.contentImages = contentImages;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItemType(Type itemType) {
        this.itemType = itemType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setTotalSet(String totalSet) {
        this.totalSet = totalSet;
    }

    /**
     * Seven row kinds; this class assigns only TypeBroadcast itself, and any other kind comes from
     * setItemType.
     */
    public static enum Type{
        TypeCreate, TypeTitleCreate, TypeTitleMore, TypeMore, TypeBroadcast,TypeEmpty,TypeButtom
    }
}
