/*
 * Carries a popup's five text fields, filled by Gson from JSON keys and passed between Android
 * components as a Parcelable. The Parcel constructor, reached through CREATOR, reads the strings
 * in the same order that writeToParcel writes them.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PopBean implements Parcelable {

    @SerializedName("tip")
    private String tip;

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("text")
    private String text;

    @SerializedName("desc")
    private String desc;

    @SerializedName("desc_black")
    private String descBlack;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; parcel strings carry no
     * names, so reordering only one side shifts every value into the wrong field.
     */
    public PopBean(Parcel in) {
        tip = in.readString();
        jumpUrl = in.readString();
        text = in.readString();
        desc = in.readString();
        descBlack = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PopBean> CREATOR = new Creator<PopBean>() {
        @Override
        public PopBean createFromParcel(Parcel in) {
            return new PopBean(in);
        }

        @Override
        public PopBean[] newArray(int size) {
            return new PopBean[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public String getDescBlack() {
        return descBlack;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getText() {
        return text;
    }

    public String getTip() {
        return tip;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescBlack(String descBlack) {
        this.descBlack = descBlack;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors go into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tip);
        dest.writeString(jumpUrl);
        dest.writeString(text);
        dest.writeString(desc);
        dest.writeString(descBlack);
    }
}
