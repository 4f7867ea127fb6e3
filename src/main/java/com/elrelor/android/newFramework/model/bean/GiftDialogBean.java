/*
 * Carries a text value plus two button title and URL pairs read from JSON by Gson. Each title sits
 * beside the URL with the same number prefix, and any field missing from the JSON stays null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class GiftDialogBean {

    /**
     * The btn1 and btn2 fields are set independently, so either pair can be present while the
     * other is null.
     */
    @SerializedName("btn1_title")
    private String btn1Title;
    @SerializedName("btn1_url")
    private String btn1Url;
    @SerializedName("btn2_title")
    private String btn2Title;
    @SerializedName("btn2_url")
    private String btn2Url;
    @SerializedName("text")
    private String text;

    public String getBtn1Title() {
        return btn1Title;
    }

    public String getBtn1Url() {
        return btn1Url;
    }

    public String getBtn2Title() {
        return btn2Title;
    }

    public String getBtn2Url() {
        return btn2Url;
    }

    public String getText() {
        return text;
    }

    public void setBtn1Title(String btn1Title) {
        this.btn1Title = btn1Title;
    }

    public void setBtn1Url(String btn1Url) {
        this.btn1Url = btn1Url;
    }

    public void setBtn2Title(String btn2Title) {
        this.btn2Title = btn2Title;
    }

    public void setBtn2Url(String btn2Url) {
        this.btn2Url = btn2Url;
    }

    public void setText(String text) {
        this.text = text;
    }
}
