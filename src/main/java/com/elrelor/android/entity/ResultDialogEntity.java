/*
 * Holds the text and link fields of a result dialog: a message, button labels and several urls.
 * Gson fills them from snake_case keys, and the object is passed as a Parcelable. Only the Parcel
 * constructor is declared, so Java code cannot create an instance with a no-argument new.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResultDialogEntity implements Parcelable {

    @SerializedName("msg")
    private String msg;
    @SerializedName("top_btn_text_black")
    private String topBtnTextBlack;
    @SerializedName("top_btn_text")
    private String topBtnText;
    @SerializedName("btn_text")
    private String btnText;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("btn_url")
    private String btnUrl;
    /**
     * h5BtnUrl comes from "h5_btn_url" and is kept separate from btnUrl, which comes from
     * "btn_url"; both are stored unchanged.
     */
    @SerializedName("h5_btn_url")
    private String h5BtnUrl;

    /**
     * Reads msg, btnText, btnUrl, h5BtnUrl, linkUrl, topBtnText, topBtnTextBlack. This order, not
     * the field order, is the parcel format, and it must match writeToParcel.
     */
    public ResultDialogEntity(Parcel parcel) {
        msg = parcel.readString();
        btnText = parcel.readString();
        btnUrl = parcel.readString();
        h5BtnUrl = parcel.readString();
        linkUrl = parcel.readString();
        topBtnText = parcel.readString();
        topBtnTextBlack = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor; adding a field here without the same change there shifts every
        // later string into the wrong field.
        dest.writeString(msg);
        dest.writeString(btnText);
        dest.writeString(btnUrl);
        dest.writeString(h5BtnUrl);
        dest.writeString(linkUrl);
        dest.writeString(topBtnText);
        dest.writeString(topBtnTextBlack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; each instance is rebuilt through the Parcel
     * constructor.
     */
    public static final Creator<ResultDialogEntity> CREATOR = new Creator<ResultDialogEntity>() {
        @Override
        public ResultDialogEntity createFromParcel(Parcel parcel) {
            return new ResultDialogEntity(parcel);
        }

        @Override
        public ResultDialogEntity[] newArray(int size) {
            return new ResultDialogEntity[size];
        }
    };

    public String getBtnText() {
        return btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getH5BtnUrl() {
        return h5BtnUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getTopBtnText() {
        return topBtnText;
    }

    public String getTopBtnTextBlack() {
        return topBtnTextBlack;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setH5BtnUrl(String h5BtnUrl) {
        this.h5BtnUrl = h5BtnUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTopBtnText(String topBtnText) {
        this.topBtnText = topBtnText;
    }

    public void setTopBtnTextBlack(String topBtnTextBlack) {
        this.topBtnTextBlack = topBtnTextBlack;
    }
}
