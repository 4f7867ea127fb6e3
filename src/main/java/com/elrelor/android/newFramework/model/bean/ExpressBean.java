/*
 * Carries seven display and price strings that Gson fills from the JSON keys named in the
 * SerializedName annotations, and passes them between Android components as a Parcelable. A Parcel
 * stores values by position, not by name, so the Parcel constructor and writeToParcel must handle
 * the seven strings in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExpressBean implements Parcelable {

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<ExpressBean> CREATOR = new Parcelable.Creator<ExpressBean>() {
        @Override
        public ExpressBean createFromParcel(Parcel in) {
            return new ExpressBean(in);
        }

        @Override
        public ExpressBean[] newArray(int size) {
            return new ExpressBean[size];
        }
    };
    /**
     * The field name differs from its JSON key can_pay_type, and the value stays raw text.
     */
    @SerializedName("can_pay_type")
    private String isCanPay;
    @SerializedName("express_price")
    private String expressPrice;
    @SerializedName("txt")
    private String txt;
    @SerializedName("desc")
    private String desc;
    @SerializedName("black_desc")
    private String blackDesc;
    @SerializedName("txt_color")
    private String txtColor;
    @SerializedName("pay_str")
    private String payStr;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later field reads the wrong string.
     */
    public ExpressBean(Parcel in) {
        isCanPay = in.readString();
        expressPrice = in.readString();
        txt = in.readString();
        desc = in.readString();
        blackDesc = in.readString();
        txtColor = in.readString();
        payStr = in.readString();
    }

    public String getBlackDesc() {
        return blackDesc;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpressPrice() {
        return expressPrice;
    }

    public String getIsCanPay() {
        return isCanPay;
    }

    public String getPayStr() {
        return payStr;
    }

    public String getTxt() {
        return txt;
    }

    public String getTxtColor() {
        return txtColor;
    }

    public void setBlackDesc(String blackDesc) {
        this.blackDesc = blackDesc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpressPrice(String expressPrice) {
        this.expressPrice = expressPrice;
    }

    public void setIsCanPay(String isCanPay) {
        this.isCanPay = isCanPay;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setTxtColor(String txtColor) {
        this.txtColor = txtColor;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no special objects such as file descriptors, only
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isCanPay);
        dest.writeString(expressPrice);
        dest.writeString(txt);
        dest.writeString(desc);
        dest.writeString(blackDesc);
        dest.writeString(txtColor);
        dest.writeString(payStr);
    }
}
