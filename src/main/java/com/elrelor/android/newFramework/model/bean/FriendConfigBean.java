/*
 * Holds four string settings (two image values, a link and an online value) with plain getters and
 * setters and no validation.
 */
package com.elrelor.android.newFramework.model.bean;

public class FriendConfigBean {

    private String hasBuyImg;

    private String link;

    private String notBuyImg;

    private String online;

    public String getHasBuyImg() {
        return hasBuyImg;
    }

    public String getLink() {
        return link;
    }

    public String getNotBuyImg() {
        return notBuyImg;
    }

    public String getOnline() {
        // Only this getter turns null into an empty string, so callers can call string methods on
        // the online value directly. The other three getters can still return null.
        if (online == null) {
            return "";
        }
        return online;
    }

    public void setHasBuyImg(String hasBuyImg) {
        this.hasBuyImg = hasBuyImg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNotBuyImg(String notBuyImg) {
        this.notBuyImg = notBuyImg;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
