/*
 * Carries the result of loading an article's paragraph content: the LyricContentBean list, text
 * flags for listening and timing, a voice code, and a success flag with a Throwable for the
 * failure case. Nothing in this class links isSuccess to the other fields, so each one is read on
 * its own.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LyricDataBean implements Serializable {
    @SerializedName("content")
    private List<LyricContentBean> content;
    @SerializedName("is_listen")
    private String isListen;
    @SerializedName("is_success")
    private boolean isSuccess;
    @SerializedName("is_timed")
    private String isTimed;
    @SerializedName("throwable")
    private Throwable throwable;
    @SerializedName("voice_code")
    private String voiceCode;
    /**
     * Starts as an empty string, so getArticleId returns "" rather than null unless a JSON null or
     * setArticleId(null) replaces it.
     */
    @SerializedName("article_id")
    private String articleId = "";

    public String getArticleId() {
        return articleId;
    }

    /**
     * 文章正文
     */
    public List<LyricContentBean> getContent() {
        return content;
    }

    /**
     * 异常
     */
    public Throwable getException() {
        return throwable;
    }

    public String getIsListen() {
        return isListen;
    }
    /**
     * 段落是否带有时间轴
     * */
    public String getIsTimed() {
        return isTimed;
    }

    /**
     * Null becomes an empty string; an empty voice code is returned as is.
     */
    public String getVoiceCode() {
        return voiceCode == null ? "" : voiceCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setContent(List<LyricContentBean> content) {
        this.content = content;
    }

    public void setException(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setIsTimed(String isTimed) {
        this.isTimed = isTimed;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setVoiceCode(String voiceCode) {
        this.voiceCode = voiceCode;
    }
}
