/*
 * Represents one question attached to a piece of content. It holds the asker as a nested UserBean,
 * plus support count and status, publish time, ids, text, audio URL and duration, and flags for
 * whether the text and audio are open. Gson maps each annotated field from its JSON key. The
 * nested UserBean is filled from the "user" object in the same pass. Every flag and count is a
 * string, so callers must parse them and handle null. oberverInfo has no annotation and can be set
 * in code through its setter.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class QuestionEntity {

    /**
     * Filled from the nested "user" JSON object. It stays null when that key is absent, so callers
     * must check it before reading nickname or avatar.
     */
    @SerializedName("user")
    private UserBean user;
    @SerializedName("question_id")
    private String questionId;
    /**
     * The count arrives as a string. Showing or incrementing it means parsing it first and
     * guarding against null or non-numeric text.
     */
    @SerializedName("support_cnt")
    private String supportCnt;
    /**
     * A string flag rather than a boolean. The class does not define which values mean supported,
     * so callers must compare with whatever strings the server sends.
     */
    @SerializedName("is_supported")
    private String isSupported;
    @SerializedName("publish_time")
    private String publishTime;
    @SerializedName("content_id")
    private String contentId;
    /**
     * A separate field from user.userId. Both are parsed independently and nothing here checks
     * that they agree.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("text")
    private String text;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("audio_time")
    private String audioTime;
    /**
     * Together with audioIsOpen, these string flags record separately whether the text and the
     * audio are open. Their allowed values are not checked here.
     */
    @SerializedName("text_is_open")
    private String textIsOpen;
    @SerializedName("audio_is_open")
    private String audioIsOpen;
    /**
     * Has no SerializedName, so Gson fills it only from a key spelled exactly "oberverInfo".
     * Otherwise it stays null until setOberverInfo is called.
     */
    private UserEntity oberverInfo;

    public String getAudioIsOpen() {
        return audioIsOpen;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public UserEntity getOberverInfo() {
        return oberverInfo;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSupportCnt() {
        return supportCnt;
    }

    public String getText() {
        return text;
    }

    public String getTextIsOpen() {
        return textIsOpen;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setAudioIsOpen(String audioIsOpen) {
        this.audioIsOpen = audioIsOpen;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public void setOberverInfo(UserEntity oberverInfo) {
        this.oberverInfo = oberverInfo;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSupportCnt(String supportCnt) {
        this.supportCnt = supportCnt;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextIsOpen(String textIsOpen) {
        this.textIsOpen = textIsOpen;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Includes the nested user and oberverInfo through their own toString. It leaves out userId
     * and audioTime.
     */
    @Override
    public String toString() {
        return "QuestionEntity{" +
                "user=" + user +
                ", questionId='" + questionId + '\'' +
                ", supportCnt='" + supportCnt + '\'' +
                ", isSupported='" + isSupported + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", contentId='" + contentId + '\'' +
                ", text='" + text + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", textIsOpen='" + textIsOpen + '\'' +
                ", audioIsOpen='" + audioIsOpen + '\'' +
                ", oberverInfo=" + oberverInfo +
                '}';
    }

    /**
     * Describes the question's author: VIP type, nickname, avatar URL and user id, each parsed
     * from its annotated key inside the "user" object. It is static, so it holds no reference to
     * the enclosing QuestionEntity.
     */
    public static class UserBean {
        @SerializedName("vip_type")
        private String vipType;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar_url")
        private String avatarUrl;
        @SerializedName("user_id")
        private String userId;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }

        public String getVipType() {
            return vipType;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }
}
