/*
 * Holds one comment as decoded from JSON by Gson, with its author nested as a UserEntity and its
 * like and support counts kept as strings. Two helper methods turn those count strings into ints
 * and fall back to 0 when the text cannot be parsed. Every other getter and setter passes its
 * field through unchanged.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, but writing an instance with Java serialization also requires the UserEntity held
 * in user to be serializable.
 */
public class LibCommentEntity implements Serializable {
    @SerializedName("audio_time")
    private String audioTime;//录音时长
    /**
     * created_time and time are two separate keys, and both are kept as unparsed strings.
     */
    @SerializedName("created_time")
    private String createdTime;
    @SerializedName("id")
    private String id;//评论id
    @SerializedName("inner_text")
    private String innerText;//评论文本
    @SerializedName("is_decline")
    private String isDecline;// 是否婉拒
    @SerializedName("is_home_recommend")
    private String isHomeRecommend;//是否精选
    @SerializedName("is_read")
    private String isRead;
    @SerializedName("is_supported")
    private String isSupported;//是否支持
    @SerializedName("library_article_id")
    private String libraryArticleId;//文章id
    @SerializedName("like_count")
    private String likeCount;//喜欢数量
    @SerializedName("mark_str")
    private String markStr;//标注时间
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("outer_text")
    private String outerText;//回复文本
    @SerializedName("supports_count")
    private String supportsCount;//支持数量
    @SerializedName("time")
    private String time;//创建时间
    @SerializedName("user")
    private UserEntity user;//创建用户

    /**
     * Parses likeCount as a decimal int, so "12" gives 12. A null, "", "1.2" or a value past
     * Integer.MAX_VALUE makes Integer.parseInt throw NumberFormatException, and the method returns
     * 0. The stack trace is printed on each failure, so a comment whose count is missing logs on
     * every call.
     */
    public int getLikeCountInt(){
        try{
          return Integer.parseInt(likeCount);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Applies the same parse-or-zero rule as getLikeCountInt to supportsCount. For example, " 7"
     * with a leading space fails and returns 0, because parseInt does not trim.
     */
    public int getSupportsCountInt(){
        try{
            return Integer.parseInt(supportsCount);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return 0;
        }
    }

    public String getAudioTime() {
        return audioTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getInnerText() {
        return innerText;
    }

    public String getIsDecline() {
        return isDecline;
    }

    public String getIsHomeRecommend() {
        return isHomeRecommend;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    /**
     * Returns the raw string, which may be null; getLikeCountInt gives the number with a 0
     * fallback.
     */
    public String getLikeCount() {
        return likeCount;
    }

    public String getMarkStr() {
        return markStr;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getOuterText() {
        return outerText;
    }

    public String getSupportsCount() {
        return supportsCount;
    }

    public String getTime() {
        return time;
    }

    /**
     * May be null when the JSON has no user object, so callers must check before reading it.
     */
    public UserEntity getUser() {
        return user;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    public void setIsDecline(String isDecline) {
        this.isDecline = isDecline;
    }

    public void setIsHomeRecommend(String isHomeRecommend) {
        this.isHomeRecommend = isHomeRecommend;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setMarkStr(String markStr) {
        this.markStr = markStr;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOuterText(String outerText) {
        this.outerText = outerText;
    }

    public void setSupportsCount(String supportsCount) {
        this.supportsCount = supportsCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
