/*
 * Holds a response that Gson parses from JSON: a numeric code, status and message, two URL
 * strings, a refresh flag kept as text, and a list of VipPopEntity entries. The getters and
 * setters only move values, and nothing is checked or converted.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.VipPopEntity;

import java.util.List;

public class ExchangeResult {

    /**
     * code, status and message have no SerializedName, so Gson matches them to JSON keys spelled
     * exactly like the field names.
     */
    private int code;
    private String status;
    private String message;
    @SerializedName("msg_url")
    private String msgUrl;
    @SerializedName("url")
    private String url;
    /**
     * This is a String, not a boolean, so callers compare the text themselves, and it is null when
     * the key is absent.
     */
    @SerializedName("need_refresh_vip")
    private String needRefreshVip;
    @SerializedName("vip_pop_data")
    private List<VipPopEntity> vipPopDataList;

    @Override
    public String toString() {
        // vipPopDataList is left out, so logged output never shows the pop-up entries.
        return "ExchangeResult{" +
                "code=" + code +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", msgUrl='" + msgUrl + '\'' +
                ", url='" + url + '\'' +
                ", needRefreshVip='" + needRefreshVip + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getNeedRefreshVip() {
        return needRefreshVip;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored list itself, or null when vip_pop_data was missing, so changes the caller
     * makes to it show up here.
     */
    public List<VipPopEntity> getVipPopData() {
        return vipPopDataList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public void setNeedRefreshVip(String needRefreshVip) {
        this.needRefreshVip = needRefreshVip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVipPopData(List<VipPopEntity> vipPopDataList) {
        this.vipPopDataList = vipPopDataList;
    }

}
