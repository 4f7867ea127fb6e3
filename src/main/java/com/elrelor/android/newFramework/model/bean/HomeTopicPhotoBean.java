/*
 * Holds one topic photo card for the home screen, mapped by Gson from the JSON keys in the
 * annotations, with plain getters and setters and no other logic. Two image URLs and two link URLs
 * are kept side by side, and the choice between them is left to callers.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class HomeTopicPhotoBean {

    @SerializedName("id")
    private String id;

    /**
     * Both image and newCoverImg are stored; this class never picks one or substitutes one for the
     * other.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("new_cover_img")
    private String newCoverImg;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * linkUrl and actUrl are independent strings; which one is followed, together with jumpType,
     * is decided outside this bean.
     */
    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("jump_type")
    private String jumpType;//跳转类型

    @SerializedName("act_url")
    private String actUrl;

    @SerializedName("share_desc")
    private String shareDesc;

    /**
     * Width and height are strings, so a JSON number such as 750 is read by Gson as the text
     * "750". Callers must parse them before computing a size or ratio.
     */
    @SerializedName("width")
    private String width;

    @SerializedName("height")
    private String height;

    public String getActUrl() {
        return actUrl;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNewCoverImg() {
        return newCoverImg;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWidth() {
        return width;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNewCoverImg(String newCoverImg) {
        this.newCoverImg = newCoverImg;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
