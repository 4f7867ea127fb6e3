/*
 * Holds an address and express shipping details, mapped from JSON keys by Gson and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the five
 * strings in one fixed order. CREATOR is how Android rebuilds an instance from that stream.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RefundDataBean implements Parcelable {

    @SerializedName("address")
    private String address;
    @SerializedName("express_sn")
    private String expressSn;
    @SerializedName("express_platform")
    private String expressPlatform;
    @SerializedName("express_user")
    private String expressUser;
    @SerializedName("express_phone")
    private String expressPhone;


    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<RefundDataBean> CREATOR = new Creator<RefundDataBean>() {
        @Override
        public RefundDataBean createFromParcel(Parcel in) {
            return new RefundDataBean(in);
        }

        @Override
        public RefundDataBean[] newArray(int size) {
            return new RefundDataBean[size];
        }
    };

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. Moving one read, or
     * adding a field on one side only, shifts every later value into the wrong field.
     */
    public RefundDataBean(Parcel parcel) {
        address = parcel.readString();
        expressSn = parcel.readString();
        expressPlatform = parcel.readString();
        expressUser = parcel.readString();
        expressPhone = parcel.readString();

    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(address);
        parcel.writeString(expressSn);
        parcel.writeString(expressPlatform);
        parcel.writeString(expressUser);
        parcel.writeString(expressPhone);

    }

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getExpressSn() {
        return expressSn;
    }

    public void setExpressSn(String expressSn) {
        this.expressSn = expressSn;
    }

    public String getExpressPlatform() {
        return expressPlatform;
    }

    public void setExpressPlatform(String expressPlatform) {
        this.expressPlatform = expressPlatform;
    }

    public String getExpressUser() {
        return expressUser;
    }

    public void setExpressUser(String expressUser) {
        this.expressUser = expressUser;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public void setExpressPhone(String expressPhone) {
        this.expressPhone = expressPhone;
    }
}
