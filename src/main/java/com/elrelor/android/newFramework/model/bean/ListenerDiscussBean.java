/*
 * Holds one listener comment parsed by Gson, together with the audio item it belongs to and
 * display data for the commenter. Every value, including flags and counts, is kept as a String
 * exactly as received, so callers compare or parse the text themselves. Getters and setters pass
 * values through unchanged: a key missing from the JSON reads back as null, and nothing is
 * defaulted or validated.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class ListenerDiscussBean {
    //评论所属音频id
    @SerializedName("id")
    private String id;
    //评论所属音频标题
    @SerializedName("title")
    private String title;
    //评论所属音频副标题
    @SerializedName("sub_title")
    private String subTitle;
    //评论id
    @SerializedName("comment_id")
    private String commentId;
    //评论昵称
    @SerializedName("author")
    private String author;
    //评论时间
    @SerializedName("created_time")
    private String createdTime;
    //评论昵称颜色
    @SerializedName("color")
    private String color;
    //评论昵称颜色(黑色)
    @SerializedName("color_black")
    private String colorBlack;
    //点赞评论右边的数字
    @SerializedName("support_count")
    private String supportCount;
    //点赞false/true
    @SerializedName("is_support")
    private String isSupport;
    //音频封面地址,可能为空
    @SerializedName("image")
    private String image;
    //评论内容
    @SerializedName("comment")
    private String comment;
    //用户头像
    @SerializedName("avatar_url")
    private String avatarUrl;
    //VIP类型
    @SerializedName("vip_type")
    private String vipType;
    //是否显示播放按钮
    @SerializedName("is_show_play_btn")
    private String isShowPlayBtn;
    //昵称
    @SerializedName("nick_name")
    private String nickName;
    //地址链接
    @SerializedName("link_url")
    private String linkUrl;
    //分享链接
    @SerializedName("share_url")
    private String shareUrl;

    public String getAuthor() {
        return author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getColor() {
        return color;
    }

    /**
     * Second nickname color from the server, next to getColor; this class does not decide which of
     * the two is shown.
     */
    public String getColorBlack() {
        return colorBlack;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * Not the comment's own id; that one comes from getCommentId.
     */
    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * A text flag, not a boolean; null when the key was absent.
     */
    public String getIsShowPlayBtn() {
        return isShowPlayBtn;
    }

    /**
     * Returns the text "true" or "false" rather than a boolean, so a check needs a string
     * comparison such as "true".equals(getIsSupport()), which also treats null as false.
     */
    public String getIsSupport() {
        return isSupport;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Separate from getAuthor; each comes from its own JSON key and neither is derived from the
     * other.
     */
    public String getNickName() {
        return nickName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Returns the count as text, e.g. "12"; to turn that into "13", a caller must parse it, add
     * one and store the new text with setSupportCount.
     */
    public String getSupportCount() {
        return supportCount;
    }

    public String getTitle() {
        return title;
    }

    public String getVipType() {
        return vipType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorBlack(String colorBlack) {
        this.colorBlack = colorBlack;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsShowPlayBtn(String isShowPlayBtn) {
        this.isShowPlayBtn = isShowPlayBtn;
    }

    /**
     * Stores any text as given; values other than "true" and "false" are kept without a check.
     */
    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
