/*
 * Bundles what a play request needs: content and article ids, a play-now flag, the lastOrNext
 * value and two more flags. It can be filled through the six-argument constructor or through
 * setters that return this for chaining.
 */
package com.elrelor.android.newFramework.model.bean;

public class RequestMusicBean {

    private String contentId;
    private String articleId;
    private boolean isNewUrl;
    private boolean isPlayNow; //是否立即播放
    private int lastOrNext;
    private boolean isNotShowTip;


    /**
     * All flags start false, lastOrNext starts at 0 and the ids start null.
     */
    public RequestMusicBean() {

    }

    /**
     * Argument order differs from field order: isPlayNow comes third, lastOrNext fourth, isNewUrl
     * fifth and isNotShowTip sixth. Three of these are booleans, so a swapped pair still compiles,
     * and call sites should be checked against this order.
     */
    public RequestMusicBean(String contentId, String articleId, boolean isPlayNow, int lastOrNext, boolean isNewUrl, boolean isNotShowTip) {
        this.contentId = contentId;
        this.articleId = articleId;
        this.isPlayNow = isPlayNow;
        this.lastOrNext = lastOrNext;
        this.isNewUrl = isNewUrl;
        this.isNotShowTip = isNotShowTip;
    }


    public String getArticleId() {
        return articleId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getLastOrNext() {
        return lastOrNext;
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

    public RequestMusicBean setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public RequestMusicBean setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public RequestMusicBean setLastOrNext(int lastOrNext) {
        this.lastOrNext = lastOrNext;
        return this;
    }

    public RequestMusicBean setNewUrl(boolean newUrl) {
        isNewUrl = newUrl;
        return this;
    }

    public RequestMusicBean setNotShowTip(boolean notShowTip) {
        isNotShowTip = notShowTip;
        return this;
    }

    public RequestMusicBean setPlayNow(boolean playNow) {
        isPlayNow = playNow;
        return this;
    }
}
