/*
 * Holds a trailer banner read by Gson from JSON: a background image, a countdown value kept as
 * text, a link and an info line, with a toString that prints all four.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class HomeTrailNewBean {

    /*** 背景图片 */
    @SerializedName("background_image")
    private String backgroundImage;
    /*** 倒计时数字 */
    @SerializedName("counter")
    private String counter;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("info_txt")
    private String infoTxt;
    /**
     * This explicit no-argument constructor lets Gson and other callers create an empty instance
     * that is then filled field by field.
     */
    public HomeTrailNewBean() {
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCounter() {
        return counter;
    }

    public String getInfoTxt() {
        return infoTxt;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setInfoTxt(String infoTxt) {
        this.infoTxt = infoTxt;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a missing field prints as 'null'.
        return "HomeTrailNewBean{" +
                "backgroundImage='" + backgroundImage + '\'' +
                ", counter='" + counter + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", infoTxt='" + infoTxt + '\'' +
                '}';
    }
}
