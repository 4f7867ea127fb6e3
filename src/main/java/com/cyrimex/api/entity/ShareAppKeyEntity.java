/*
 * Holds the app ids, keys and secrets for the share targets in one object that can move between
 * Android components as a Parcelable. Values are set through chained setters that return this, and
 * read back through getters or the public fields. writeToParcel flattens the object, and the
 * Parcel constructor, called through CREATOR, rebuilds it. All nine fields are strings and travel
 * in one fixed order.
 */
package com.cyrimex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 分享Id实体
 */
public class ShareAppKeyEntity implements Parcelable {
    /**
     * weixin 参数
     */
    public String wechatAppId;
    public String wechatAppSecret;

    public String qqAppId;

    public String alipayAppKey;
    /**
     * sina 参数
     */
    public String sinaAppKey;
    /**
     * Only the no-argument constructor keeps this default; the Parcel constructor overwrites it
     * with whatever was written, null included.
     */
    public String sinaRedirectUrl = "http://www.baidu.com";
    public String sinaScope;
    /**
     * douban参数
     */
    public String doubanApiKey;
    public String doubanSecret;

    public ShareAppKeyEntity() {
    }

    /**
     * The framework calls createFromParcel to rebuild an instance from data written by
     * writeToParcel, and newArray for typed arrays whose slots start out null.
     */
    public static final Creator<ShareAppKeyEntity> CREATOR = new Creator<ShareAppKeyEntity>() {
        @Override
        public ShareAppKeyEntity createFromParcel(Parcel in) {
            return new ShareAppKeyEntity(in);
        }

        @Override
        public ShareAppKeyEntity[] newArray(int size) {
            return new ShareAppKeyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must keep the same position as its read in the Parcel constructor, since
        // Parcel stores values without names. Moving qqAppId first here without the matching
        // change there would land it in wechatAppId on the other side and shift every later field.
        dest.writeString(wechatAppId);
        dest.writeString(wechatAppSecret);
        dest.writeString(qqAppId);
        dest.writeString(alipayAppKey);
        dest.writeString(sinaAppKey);
        dest.writeString(sinaRedirectUrl);
        dest.writeString(sinaScope);
        dest.writeString(doubanApiKey);
        dest.writeString(doubanSecret);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A null string survives the trip because
     * Parcel's writeString and readString carry null.
     */
    public ShareAppKeyEntity(Parcel in) {
        wechatAppId = in.readString();
        wechatAppSecret = in.readString();
        qqAppId = in.readString();
        alipayAppKey = in.readString();
        sinaAppKey = in.readString();
        sinaRedirectUrl = in.readString();
        sinaScope = in.readString();
        doubanApiKey = in.readString();
        doubanSecret = in.readString();
    }

    public String getAlipayAppKey() {
        return this.alipayAppKey;
    }

    public String getDoubanApiKey() {
        return this.doubanApiKey;
    }

    public String getDoubanSecret() {
        return this.doubanSecret;
    }

    public String getQqAppId() {
        return this.qqAppId;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public String getSinaScope() {
        return sinaScope;
    }

    public String getWechatAppId() {
        return this.wechatAppId;
    }

    public String getWechatAppSecret() {
        return this.wechatAppSecret;
    }

    /**
     * Returns this so several keys can be set in one chain, e.g. new
     * ShareAppKeyEntity().setQqAppId(id).setSinaAppKey(key).
     */
    public ShareAppKeyEntity setAlipayAppKey(String alipayAppKey) {
        this.alipayAppKey = alipayAppKey;
        return this;
    }

    public ShareAppKeyEntity setDoubanApiKey(String doubanApiKey) {
        this.doubanApiKey = doubanApiKey;
        return this;
    }

    public ShareAppKeyEntity setDoubanSecret(String doubanSecret) {
        this.doubanSecret = doubanSecret;
        return this;
    }

    public ShareAppKeyEntity setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public ShareAppKeyEntity setSinaAppKey(String sinaAppKey) {
        this.sinaAppKey = sinaAppKey;
        return this;
    }

    public ShareAppKeyEntity setSinaRedirectUrl(String sinaRedirectUrl) {
        this.sinaRedirectUrl = sinaRedirectUrl;
        return this;
    }

    public ShareAppKeyEntity setSinaScope(String sinaScope) {
        this.sinaScope = sinaScope;
        return this;
    }

    public ShareAppKeyEntity setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
        return this;
    }

    public ShareAppKeyEntity setWechatAppSecret(String wechatAppSecret) {
        this.wechatAppSecret = wechatAppSecret;
        return this;
    }

    @Override
    public String toString() {
        // Prints all nine fields in parcel order; a null field appears as the text null inside the
        // quotes.
        return "ShareAppKeyEntity{" +
                "wechatAppId='" + wechatAppId + '\'' +
                ", wechatAppSecret='" + wechatAppSecret + '\'' +
                ", qqAppId='" + qqAppId + '\'' +
                ", alipayAppKey='" + alipayAppKey + '\'' +
                ", sinaAppKey='" + sinaAppKey + '\'' +
                ", sinaRedirectUrl='" + sinaRedirectUrl + '\'' +
                ", sinaScope='" + sinaScope + '\'' +
                ", doubanApiKey='" + doubanApiKey + '\'' +
                ", doubanSecret='" + doubanSecret + '\'' +
                '}';
    }
}
