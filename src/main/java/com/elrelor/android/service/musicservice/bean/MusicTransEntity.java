/*
 * Groups the data for a playback request: the article waiting to play, an article list, a history
 * record, several flags and ints, ids, a token and a PlayAudioMsg. Every field carries a
 * @SerializedName equal to its own name, so Gson reads and writes these exact JSON keys even if
 * the Java fields are renamed. Setters return this for chaining, and toString prints the fields
 * for logging.
 */
package com.elrelor.android.service.musicservice.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;

import java.util.List;

public class MusicTransEntity {
    /**
     * The JSON key must stay exactly wattingPlayBean, matching getWattingPlayBean and
     * setWattingPlayBean; changing the annotation value stops Gson from reading JSON written with
     * the current key.
     */
    @SerializedName("wattingPlayBean")
    private ArticleBean wattingPlayBean;
    @SerializedName("articleList")
    private List<ArticleBean> articleList;
    @SerializedName("recordBean")
    private PlayerHistoryRecordBean recordBean;

    /**
     * Gson binds by field, not by the isX/setX accessors, so the serialized key is isPlayNow even
     * though the setter is setPlayNow; the same holds for the other boolean fields.
     */
    @SerializedName("isPlayNow")
    private boolean isPlayNow;
    /**
     * When JSON lacks a key Gson leaves the field at its Java default, so ints read as 0, booleans
     * as false and objects as null; code reading lastOrNext, progress, state or playType cannot
     * tell an explicit 0 from an absent key.
     */
    @SerializedName("lastOrNext")
    private int lastOrNext;
    @SerializedName("isNewUrl")
    private boolean isNewUrl;
    @SerializedName("isNotShowTip")
    private boolean isNotShowTip;
    @SerializedName("progress")
    private int progress;
    @SerializedName("isFromSub")
    private boolean isFromSub;
    @SerializedName("state")
    private int state;

    @SerializedName("vid")
    private String vid;
    @SerializedName("playToken")
    private String playToken;
    @SerializedName("isException")
    private boolean isException;

    @SerializedName("playType")
    private int playType;
    @SerializedName("aboutId")
    private String aboutId;

    @SerializedName("articleId")
    private String articleId;

    @SerializedName("msg")
    private PlayAudioMsg msg;

    public String getAboutId() {
        return aboutId;
    }

    public String getArticleId() {
        return articleId;
    }

    /**
     * Returns the stored list reference itself, and setArticleList stores the caller's list, so
     * edits through either side change this entity.
     */
    public List<ArticleBean> getArticleList() {
        return articleList;
    }

    public int getLastOrNext() {
        return lastOrNext;
    }

    public PlayAudioMsg getMsg() {
        return msg;
    }

    public String getPlayToken() {
        return playToken;
    }

    public int getPlayType() {
        return playType;
    }

    public int getProgress() {
        return progress;
    }

    public PlayerHistoryRecordBean getRecordBean() {
        return recordBean;
    }

    public int getState() {
        return state;
    }

    public String getVid() {
        return vid;
    }

    public ArticleBean getWattingPlayBean() {
        return wattingPlayBean;
    }

    public boolean isException() {
        return isException;
    }

    public boolean isFromSub() {
        return isFromSub;
    }

    public boolean isNewUrl() {
        return isNewUrl;
    }

    public boolean isNotShowTip() {
        return isNotShowTip;
    }

    public boolean isPlayNow() {
        return isPlayNow;
    }

    public MusicTransEntity setAboutId(String aboutId) {
        this.aboutId = aboutId;
        return this;
    }

    public MusicTransEntity setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public MusicTransEntity setArticleList(List<ArticleBean> articleList) {
        this.articleList = articleList;
        return this;
    }

    /**
     * Boolean setters drop the is prefix: setException, setFromSub, setNewUrl, setNotShowTip and
     * setPlayNow write isException, isFromSub, isNewUrl, isNotShowTip and isPlayNow.
     */
    public MusicTransEntity setException(boolean exception) {
        isException = exception;
        return this;
    }

    public MusicTransEntity setFromSub(boolean fromSub) {
        isFromSub = fromSub;
        return this;
    }

    public MusicTransEntity setLastOrNext(int lastOrNext) {
        this.lastOrNext = lastOrNext;
        return this;
    }

    public MusicTransEntity setMsg(PlayAudioMsg msg) {
        this.msg = msg;
        return this;
    }

    public MusicTransEntity setNewUrl(boolean newUrl) {
        isNewUrl = newUrl;
        return this;
    }

    public MusicTransEntity setNotShowTip(boolean notShowTip) {
        isNotShowTip = notShowTip;
        return this;
    }

    public MusicTransEntity setPlayNow(boolean playNow) {
        isPlayNow = playNow;
        return this;
    }

    public MusicTransEntity setPlayToken(String playToken) {
        this.playToken = playToken;
        return this;
    }

    public MusicTransEntity setPlayType(int playType) {
        this.playType = playType;
        return this;
    }

    public MusicTransEntity setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public MusicTransEntity setRecordBean(PlayerHistoryRecordBean recordBean) {
        this.recordBean = recordBean;
        return this;
    }

    public MusicTransEntity setState(int state) {
        this.state = state;
        return this;
    }

    public MusicTransEntity setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public MusicTransEntity setWattingPlayBean(ArticleBean wattingPlayBean) {
        this.wattingPlayBean = wattingPlayBean;
        return this;
    }

    /**
     * articleList is not included in the output; nested beans and msg print through their own
     * toString, and a null one prints as null.
     */
    @Override
    public String toString() {
        return "MusicTransEntity{" +
                "wattingPlayBean=" + wattingPlayBean +
                ", recordBean=" + recordBean +
                ", isPlayNow=" + isPlayNow +
                ", lastOrNext=" + lastOrNext +
                ", isNewUrl=" + isNewUrl +
                ", isNotShowTip=" + isNotShowTip +
                ", progress=" + progress +
                ", isFromSub=" + isFromSub +
                ", state=" + state +
                ", vid='" + vid + '\'' +
                ", playToken='" + playToken + '\'' +
                ", isException=" + isException +
                ", playType=" + playType +
                ", aboutId='" + aboutId + '\'' +
                ", articleId='" + articleId + '\'' +
                ", msg=" + msg +
                '}';
    }
}
