/*
 * Maps the comment detail response through Gson into plain getters and setters. Unlike the other
 * entities, it is not Parcelable. The response carries article data, two colour schemes, like
 * state, a share link and the commenting user, nested as UserBean. Flag and count fields are plain
 * strings, so callers must compare or parse text themselves.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 用于评论页面详情接口
 */

public class CommentDetailShareBean {

    /**
     * Gson turns a JSON boolean into "true" or "false" here, so visibility checks must compare
     * text rather than read a Boolean.
     */
    @SerializedName("show_play_button")
    private String showPlayButton;         //是否展示播放键    false  不显示  ，真显示
    @SerializedName("id")
    private String id;
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("created_time")
    private String createdTime;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("color")
    private String color;                        //当前课程配色方案――正常主题
    @SerializedName("color_black")
    private String colorBlack;                  //当前课程配色方案――夜间主题
    @SerializedName("author")
    private String author;
    @SerializedName("cover_img")
    private String coverImg;
    @SerializedName("link_url")
    private String linkUrl;              //  跳转链接
    @SerializedName("is_supported")
    private String isSupported;           //是否点过赞
    /**
     * Filled from the nested JSON object under "user"; stays null if the key is absent.
     */
    @SerializedName("user")
    private UserBean user;
    @SerializedName("user_id")
    private String userId;
    /**
     * A count kept as text; a JSON number arrives as its decimal string, e.g. 7 becomes "7", and
     * must be parsed before incrementing.
     */
    @SerializedName("support_count")
    private String supportCount;
    @SerializedName("content_id")
    private String contentId;              //  专栏id
    @SerializedName("media_type_en")
    private String mediaTypeEn;  //  资源类型——单独课程（class）   还是专栏(album)
    @SerializedName("comment_color")
    private String commentColor;               //  评论字颜色——正常主题
    @SerializedName("comment_color_black")
    private String commentColorBlack;          //评论字颜色——夜间主题
    @SerializedName("share_url")
    private String shareUrl;               // 分享链接
    @SerializedName("comment")
    private String comment;                //编辑好的文本
    

    public String getShowPlayButton() {
        return showPlayButton;
    }

    public void setShowPlayButton(String showPlayButton) {
        this.showPlayButton = showPlayButton;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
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
    /**
     * Deprecated only at the accessor level. Gson still fills color from JSON, because it writes
     * fields directly rather than through setters. colorBlack and the comment colour accessors are
     * not deprecated.
     */
    @Deprecated
    public String getColor() {
        return color;
    }
    @Deprecated
    public void setColor(String color) {
        this.color = color;
    }

    public String getColorBlack() {
        return colorBlack;
    }

    public void setColorBlack(String colorBlack) {
        this.colorBlack = colorBlack;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public String getCommentColor() {
        return commentColor;
    }

    public void setCommentColor(String commentColor) {
        this.commentColor = commentColor;
    }

    public String getCommentColorBlack() {
        return commentColorBlack;
    }

    public void setCommentColorBlack(String commentColorBlack) {
        this.commentColorBlack = commentColorBlack;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * Static, so Gson can create it without an enclosing CommentDetailShareBean instance; it maps
     * the "user" object's four string fields.
     */
    public static class UserBean {

        @SerializedName("avatar_url")
        private String avatarUrl;               //  用户头像
        @SerializedName("id")
        private String id;
        /**
         * Kept as text, so level comparisons must be done on strings or after parsing.
         */
        @SerializedName("vip_type")
        private String vipType;            //  当前为用户等级
        @SerializedName("nickname")
        private String nickname;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
