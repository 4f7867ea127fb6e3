/*
 * Holds a price text, a description and a default flag, filled by Gson from JSON and able to
 * travel in an Android Parcel. writeToParcel writes the three Strings, and the Parcel constructor
 * reads them back in the same order; CREATOR calls that constructor when the platform rebuilds the
 * object.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditBean implements Parcelable {
    @SerializedName("price_txt")
    private String priceTxt;

    @SerializedName("desc")
    private String desc;

    /**
     * is_default is a String, so a JSON true arrives as "true".
     */
    @SerializedName("is_default")
    private String isDefault;

    /**
     * Reads must mirror the order in writeToParcel: swapping two lines would put desc into
     * priceTxt on the way back.
     */
    public CreditBean(Parcel in) {
        priceTxt = in.readString();
        desc = in.readString();
        isDefault = in.readString();
    }

    public static final Creator<CreditBean> CREATOR = new Creator<CreditBean>() {
        @Override
        public CreditBean createFromParcel(Parcel in) {
            return new CreditBean(in);
        }

        @Override
        public CreditBean[] newArray(int size) {
            return new CreditBean[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getPriceTxt() {
        return priceTxt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setPriceTxt(String priceTxt) {
        this.priceTxt = priceTxt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceTxt);
        dest.writeString(desc);
        dest.writeString(isDefault);
    }
}
