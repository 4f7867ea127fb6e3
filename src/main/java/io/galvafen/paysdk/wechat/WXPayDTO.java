/*
 * Carries the seven fields of a WeChat Pay order as Gson reads them from the server's JSON. Each
 * @SerializedName maps a lowercase JSON key onto a camel-case field. Fields hold exactly what the
 * JSON gives, and a key missing from it leaves its field null.
 */
package io.galvafen.paysdk.wechat;

import com.google.gson.annotations.SerializedName;

/**
 * The signed WeChat Pay order the server returns, as the WeChat SDK's PayReq takes it.
 */
public class WXPayDTO {
    @SerializedName("appid")
    private String appId;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    /**
     * The JSON key "package" is a Java keyword, so its value is held in packageValue.
     */
    @SerializedName("package")
    private String packageValue;
    @SerializedName("noncestr")
    private String nonceStr;
    /**
     * Kept as a String, as the key is read, rather than as a number.
     */
    @SerializedName("timestamp")
    private String timeStamp;
    /**
     * The sign is stored as received; nothing here computes or checks it.
     */
    @SerializedName("sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
