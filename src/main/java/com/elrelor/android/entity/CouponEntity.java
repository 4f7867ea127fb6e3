/*
 * Holds one coupon as mapped by Gson: id, title, code, discount content, minimum condition, expiry
 * time, status, rule, message, and two int values, disable and type. It can be passed in a Parcel.
 * writeToParcel and the Parcel constructor handle the eleven fields in one fixed order, mixing
 * writeString and writeInt, and CREATOR rebuilds coupons through that constructor.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CouponEntity implements Parcelable {


    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("coupon_code")
    private String couponCode;

    //优惠内容
    @SerializedName("discount")
    private String discount;

    //满足使用条件
    @SerializedName("at_least")
    private String atLeast;

    /**
     * Kept as the string received; this class does no date parsing.
     */
    @SerializedName("expire_end_time")
    private String expireEndTime;

    @SerializedName("status")
    private String status;

    //使用规则
    @SerializedName("rule")
    private String rule;

    /**
     * An int, so a missing key leaves it at 0, and it is never null.
     */
    @SerializedName("disable")
    private int disable;


    @SerializedName("message")
    private String message;

    //优惠券类型
    @SerializedName("type")
    private int type;

    public String getAtLeast() {
        return atLeast;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getDisable() {
        return disable;
    }

    public String getDiscount() {
        return discount;
    }

    public String getExpireEndTime() {
        return expireEndTime;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getRule() {
        return rule;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAtLeast(String atLeast) {
        this.atLeast = atLeast;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExpireEndTime(String expireEndTime) {
        this.expireEndTime = expireEndTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CouponEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout that the Parcel constructor follows field by
        // field.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.couponCode);
        dest.writeString(this.discount);
        dest.writeString(this.atLeast);
        dest.writeString(this.expireEndTime);
        dest.writeString(this.status);
        dest.writeString(this.rule);
        // The int is written between strings, so the reader must call readInt at exactly this
        // position. Using readString there, or moving it, misaligns every later field.
        dest.writeInt(this.disable);
        dest.writeString(this.message);
        dest.writeInt(this.type);
    }

    /**
     * Reads positionally in the order written, with readInt for disable and type and readString
     * for the rest.
     */
    public CouponEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.couponCode = in.readString();
        this.discount = in.readString();
        this.atLeast = in.readString();
        this.expireEndTime = in.readString();
        this.status = in.readString();
        this.rule = in.readString();
        this.disable = in.readInt();
        this.message = in.readString();
        this.type = in.readInt();
    }

    /**
     * Rebuilds coupons through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CouponEntity> CREATOR = new Parcelable.Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {
            return new CouponEntity(source);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
}
