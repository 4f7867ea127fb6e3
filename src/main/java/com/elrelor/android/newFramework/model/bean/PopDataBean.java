/*
 * Holds a dialog payload read from JSON: a text body, two BtnBean buttons under btn_1 and btn_2,
 * and a code; a missing button stays null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class PopDataBean{

    @SerializedName("text")
    private String text;

    @SerializedName("btn_1")
    private BtnBean btn1;

    @SerializedName("btn_2")
    private BtnBean btn2;

    private int code;

    public BtnBean getBtn1() {
        return btn1;
    }

    public BtnBean getBtn2() {
        return btn2;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public void setBtn1(BtnBean btn1) {
        this.btn1 = btn1;
    }

    public void setBtn2(BtnBean btn2) {
        this.btn2 = btn2;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }
}
