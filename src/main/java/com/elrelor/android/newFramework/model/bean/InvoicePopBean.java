/*
 * Carries the strings for a popup as Gson maps them from JSON: a title and a body text, each
 * paired with a variant under a key ending in _black. Nothing here chooses between a value and its
 * _black variant; callers pick the one they need.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class InvoicePopBean {
    @SerializedName("text")
    private String text;

    @SerializedName("text_black")
    private String textBlack;

    @SerializedName("title")
    private String title;

    @SerializedName("title_black")
    private String titleBlack;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextBlack() {
        return textBlack;
    }

    public void setTextBlack(String textBlack) {
        this.textBlack = textBlack;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleBlack() {
        return titleBlack;
    }

    public void setTitleBlack(String titleBlack) {
        this.titleBlack = titleBlack;
    }
}
