/*
 * Describes one top button as Gson reads it: two icon URLs, a link and two flags. Each getter and
 * setter passes its field through unchanged, and a missing key leaves its field null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class QuestionTopBtnBean {
    @SerializedName("icon")
    private String icon;
    /**
     * black_icon has its own field, separate from icon; neither one falls back to the other.
     */
    @SerializedName("black_icon")
    private String blackIcon;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * need_login and show_badge are Strings, not booleans, so checking them means comparing text,
     * and a missing key leaves them null.
     */
    @SerializedName("need_login")
    private String needLogin;
    @SerializedName("show_badge")
    private String showBadge;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBlackIcon() {
        return blackIcon;
    }

    public void setBlackIcon(String blackIcon) {
        this.blackIcon = blackIcon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getShowBadge() {
        return showBadge;
    }

    public void setShowBadge(String showBadge) {
        this.showBadge = showBadge;
    }
}
