/*
 * Describes one recharge record as sent by the server, with every field kept as the raw string
 * under its snake_case JSON key, amounts and times included. The record travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor therefore write and read
 * the ten strings in one fixed sequence.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 充币记录实体
 */
public class RechargeRecordEntity implements Parcelable {

    /**
     * Gson fills these fields through their SerializedName keys, so a field can be renamed safely
     * only while its annotation keeps the server key.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("pay_way")
    private String pay_way;
    @SerializedName("pay_amount")
    private String pay_amount;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("updated_at")
    private String updated_at;
    /**
     * recharge_coin_id and recharge_sn are stored exactly as received; nothing here parses or
     * checks them.
     */
    @SerializedName("recharge_coin_id")
    private String recharge_coin_id;
    @SerializedName("recharge_sn")
    private String recharge_sn;
    /**
     * status stays a string, and callers compare its values themselves.
     */
    @SerializedName("status")
    private String status;
    /**
     * current_coins is kept as text, so a caller needs to parse it before doing any arithmetic
     * with it.
     */
    @SerializedName("current_coins")
    private String current_coins;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, user_id, pay_way, pay_amount, created_at, updated_at, recharge_coin_id,
        // recharge_sn, status, current_coins. A new field must go at the same position in the
        // Parcel constructor, or every later field reads the wrong value.
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(pay_way);
        dest.writeString(pay_amount);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(recharge_coin_id);
        dest.writeString(recharge_sn);
        dest.writeString(status);
        dest.writeString(current_coins);
    }

    /**
     * Mirrors writeToParcel read for read; readString returns null for a null that writeString
     * wrote, so absent fields survive the round trip as null.
     */
    public RechargeRecordEntity(Parcel parcel) {
        id = parcel.readString();
        user_id = parcel.readString();
        pay_way = parcel.readString();
        pay_amount = parcel.readString();
        created_at = parcel.readString();
        updated_at = parcel.readString();
        recharge_coin_id = parcel.readString();
        recharge_sn = parcel.readString();
        status = parcel.readString();
        current_coins = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCurrent_coins() {
        return current_coins;
    }

    public String getId() {
        return id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getRecharge_coin_id() {
        return recharge_coin_id;
    }

    public String getRecharge_sn() {
        return recharge_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCurrent_coins(String current_coins) {
        this.current_coins = current_coins;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setRecharge_coin_id(String recharge_coin_id) {
        this.recharge_coin_id = recharge_coin_id;
    }

    public void setRecharge_sn(String recharge_sn) {
        this.recharge_sn = recharge_sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Builds a debug string with each field quoted, so a null field prints as 'null'.
        return "RechargeRecordEntity{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", pay_way='" + pay_way + '\'' +
                ", pay_amount='" + pay_amount + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", recharge_coin_id='" + recharge_coin_id + '\'' +
                ", recharge_sn='" + recharge_sn + '\'' +
                ", status='" + status + '\'' +
                ", current_coins='" + current_coins + '\'' +
                '}';
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor
     * and newArray only allocates.
     */
    public static final Creator<RechargeRecordEntity> CREATOR = new Creator<RechargeRecordEntity>() {
        @Override
        public RechargeRecordEntity createFromParcel(Parcel parcel) {
            return new RechargeRecordEntity(parcel);
        }

        @Override
        public RechargeRecordEntity[] newArray(int size) {
            return new RechargeRecordEntity[size];
        }
    };

}
