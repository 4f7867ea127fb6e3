/*
 * Holds one comment parsed by Gson, with the commenter nested as a User and the item being
 * commented on nested as a CommentObject. Every value, including counts, flags and the time, stays
 * a string exactly as received. Both nested types are inner, non-static classes, so code that
 * builds them by hand needs an enclosing CommentBean instance. The accessors read and write fields
 * directly without conversion or defaults.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class CommentBean {

    @SerializedName("id")
    private String id;
    /**
     * Both texts are stored as plain strings. No code here combines, trims or checks them.
     */
    @SerializedName("inner_text")
    private String innerText;
    @SerializedName("outer_text")
    private String outerText;
    @SerializedName("user")
    private User user;
    @SerializedName("user_desc")
    private String userDesc;
    /**
     * The field name differs from the "is_supported" key, and the annotation keeps parsing tied to
     * that key. The value is a string, not a boolean.
     */
    @SerializedName("is_supported")
    private String isSupport;
    /**
     * The count is kept as text with no numeric helper, so callers must parse it themselves and
     * handle null or bad input.
     */
    @SerializedName("supports_count")
    private String supportCount;
    /**
     * Null when the key is absent. The qualified name CommentBean.CommentObject is the same inner
     * type that the getter returns.
     */
    @SerializedName("comment_object")
    private CommentBean.CommentObject commentObject;
    /**
     * The time is stored unparsed, so any formatting or comparison is left to callers.
     */
    @SerializedName("time")
    private String time;
    /**
     * The JSON key is "mark_str". The annotation, not the field name, decides what Gson reads, so
     * renaming the field alone leaves parsing intact.
     */
    @SerializedName("mark_str")
    private String makrStr;

    public CommentObject getCommentObject() {
        return commentObject;
    }

    public String getId() {
        return id;
    }

    public String getInnerText() {
        return innerText;
    }

    public String getIsSupport() {
        return isSupport;
    }

    public String getMakrStr() {
        return makrStr;
    }

    public String getOuterText() {
        return outerText;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public String getTime() {
        return time;
    }

    public User getUser() {
        return user;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setCommentObject(CommentObject commentObject) {
        this.commentObject = commentObject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public void setMakrStr(String makrStr) {
        this.makrStr = makrStr;
    }

    public void setOuterText(String outerText) {
        this.outerText = outerText;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    /**
     * Inner, not static, so code outside a CommentBean instance must create it as comment.new
     * User().
     */
    public class User{

        @SerializedName("avatar_url")
        private String avatarUrl;
        @SerializedName("nickname")
        private String nickName;
        @SerializedName("vip_type")
        private String vipType;
        /**
         * A string flag, compared by callers. It is held separately from vipType so each can be
         * read on its own.
         */
        @SerializedName("is_friend_vip")
        private String isFriendVip;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getIsFriendVip() {
            return isFriendVip;
        }

        public String getNickName() {
            return nickName;
        }

        public String getVipType() {
            return vipType;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setIsFriendVip(String isFriendVip) {
            this.isFriendVip = isFriendVip;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }

    /**
     * Also an inner class, so it follows the same construction rule as User. Each field may be
     * null if its key is missing.
     */
    public class CommentObject{

        @SerializedName("img_url")
        private String imgUrl;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String subTitle;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
