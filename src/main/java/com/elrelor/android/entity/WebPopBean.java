/*
 * Gives Gson a plain target for a web pop-up's title, body text, button label and button address.
 * It adds getters, setters and a toString that prints all four fields. It is neither Parcelable
 * nor Serializable, so it cannot be put into an Intent or Bundle as it stands.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

public class WebPopBean {
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("btn_text")
    private String btnText;
    @SerializedName("btn_url")
    private String btnUrl;


    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the word null inside the quotes, for
        // example title='null', so the output does not separate a missing value from the literal
        // text null.
        return "WebPopBean{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", btnText='" + btnText + '\'' +
                ", btnUrl='" + btnUrl + '\'' +
                '}';
    }
}
