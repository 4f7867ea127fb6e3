/*
 * Represents one feedback message as Gson parses it from JSON: ids, type, text, timestamps, image
 * size, avatar URLs, device and version details, sender ids, and an optional nested reply of the
 * same type. Three fields, localPath, sentDate and feature, have no SerializedName, so Gson fills
 * them only from keys with those exact names; otherwise only their setters fill them. Every value,
 * including image width and height, is kept as a String, so callers convert and null-check it
 * themselves.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class FeedBackStoreBean {

    @SerializedName("id")
    private String id;
    @SerializedName("message_type")
    private String messageType;
    @SerializedName("content")
    private String content;//文字
    @SerializedName("created_at")
    private String createdAt;//创建时间
    /**
     * sendDate comes from the send_date key. sentDate below is a separate unannotated field, and
     * the two names differ by one letter, so take care which one is read or written.
     */
    @SerializedName("send_date")
    private String sendDate;
    /**
     * The rich-text flag is a string, and nothing here interprets it.
     */
    @SerializedName("is_rich_text")
    private String isRichText;
    /**
     * Width and height arrive as strings. A caller computing an aspect ratio must parse both and
     * handle null or empty values; for example, "300" and "150" give 300 / 150 = 2.0.
     */
    @SerializedName("image_width")
    private String imageWidth;//图片宽度
    @SerializedName("image_height")
    private String imageHeight;//图片高度


    @SerializedName("left_avatar_url")
    private String leftAvatarUrl;//左侧头像
    /**
     * This is a separate value from leftAvatarUrl, and nothing here chooses between the two.
     */
    @SerializedName("black_left_avatar_url")
    private String blackLeftAvatarUrl;//黑色头像
    @SerializedName("time_cn")
    private String timeCn;//时间展示
    @SerializedName("terminal")
    private String terminal;
    @SerializedName("provider")
    private String provider;
    @SerializedName("device_code")
    private String deviceCode;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("sys_type")
    private String sysType;

    /**
     * The user and operator ids and the user type are all raw strings, with no check that they are
     * numeric.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("op_user_id")
    private String opUserId;
    @SerializedName("op_user")
    private String opUser;
    @SerializedName("user_type")
    private String userType;
    /**
     * The reply is another FeedBackStoreBean, so messages can nest as deep as the JSON goes, and
     * code walking the chain should stop at the first null replyData.
     */
    @SerializedName("reply_data")
    private FeedBackStoreBean replyData;

    /**
     * localPath, sentDate and feature are matched by Gson only to keys with these exact names, so
     * in practice code sets them through their setters.
     */
    private String localPath;
    private String sentDate;
    private String feature;

    public String getAppVersion() {
        return appVersion;
    }

    public String getBlackLeftAvatarUrl() {
        return blackLeftAvatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getFeature() {
        return feature;
    }

    public String getId() {
        return id;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getIsRichText() {
        return isRichText;
    }

    public String getLeftAvatarUrl() {
        return leftAvatarUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getOpUser() {
        return opUser;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Returns the nested object itself, so edits made through it change this message's reply.
     */
    public FeedBackStoreBean getReplyData() {
        return replyData;
    }

    /**
     * Returns the value parsed from send_date, while getSentDate returns the separate unannotated
     * field.
     */
    public String getSendDate() {
        return sendDate;
    }

    public String getSentDate() {
        return sentDate;
    }

    public String getSysType() {
        return sysType;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getTimeCn() {
        return timeCn;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBlackLeftAvatarUrl(String blackLeftAvatarUrl) {
        this.blackLeftAvatarUrl = blackLeftAvatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setIsRichText(String isRichText) {
        this.isRichText = isRichText;
    }

    public void setLeftAvatarUrl(String leftAvatarUrl) {
        this.leftAvatarUrl = leftAvatarUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReplyData(FeedBackStoreBean replyData) {
        this.replyData = replyData;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    /**
     * Writes sentDate, not the JSON-backed sendDate that setSendDate changes.
     */
    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTimeCn(String timeCn) {
        this.timeCn = timeCn;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
