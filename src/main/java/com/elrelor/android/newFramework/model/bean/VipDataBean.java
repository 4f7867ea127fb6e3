/*
 * Carries the VIP section of a response: current and old VIP type, expiry time, days left, a
 * validity flag, renewal button text, an equity intro block, an expiry list, a link and a gift
 * page URL. Gson fills all fields from their annotated keys. The getters return fields unchanged,
 * so absent keys read as null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipDataBean {
    /* 用户身份 */
    @SerializedName("old_vip_type")
    private String oldVipType;
    /* 用户身份 */
    @SerializedName("vip_type")
    private String vipType;
    /* 到期时间 */
    @SerializedName("expire_time")
    private String expireTime;
    /* 差几天到期 */
    @SerializedName("vip_left_days")
    private String vipLeftDays;
    /**
     * The key is spelled vip_valide, and the annotation must keep that exact spelling to match the
     * JSON. The value is a String flag.
     */
    @SerializedName("vip_valide")
    private String vipValide;
    /* 续费按钮文案 */
    @SerializedName("buy_text")
    private String buyText;
    /* 我的vip - 权益介绍模块 */
    @SerializedName("equity_intro")
    private MemberEquityBean equityIntro;
    /**
     * Gson parses each array element into a MemberStateBean. The field is null, not empty, when
     * the key is absent.
     */
    @SerializedName("expire_list")
    private List<MemberStateBean> expireList;
    @SerializedName("link_url")
    private String linkUrl;
    /**
     * 热卖礼包
     */
    @SerializedName("h5_gift_url")
    private String h5GiftUrl;

    public String getBuyText() {
        return buyText;
    }

    public MemberEquityBean getEquityIntro() {
        return equityIntro;
    }

    /**
     * Returns the stored list reference itself, so edits by a caller show up in this bean.
     */
    public List<MemberStateBean> getExpireList() {
        return expireList;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getH5GiftUrl() {
        return h5GiftUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOldVipType() {
        return oldVipType;
    }

    /**
     * Days left arrives as a String, so a caller doing arithmetic must parse it first, for example
     * "3" to 3. Null or non-numeric text would make Integer.parseInt throw.
     */
    public String getVipLeftDays() {
        return vipLeftDays;
    }

    public String getVipType() {
        return vipType;
    }

    public String getVipValide() {
        return vipValide;
    }

    public void setBuyText(String buyText) {
        this.buyText = buyText;
    }

    public void setEquityIntro(MemberEquityBean equityIntro) {
        this.equityIntro = equityIntro;
    }

    public void setExpireList(List<MemberStateBean> expireList) {
        this.expireList = expireList;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setH5GiftUrl(String h5GiftUrl) {
        this.h5GiftUrl = h5GiftUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }

    public void setVipLeftDays(String vipLeftDays) {
        this.vipLeftDays = vipLeftDays;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setVipValide(String vipValide) {
        this.vipValide = vipValide;
    }
}
