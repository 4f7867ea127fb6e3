/*
 * Holds one Gson-parsed response that bundles module lists, equity groups and goods equities with
 * login and VIP status, banner and price-tip links, nested user and VIP data, a gift dialog and
 * the lxj links. Gson fills each field from the JSON key in its @SerializedName annotation. Every
 * getter returns the stored field as is, so a key missing from the JSON reads back as null. Flags
 * such as is_login and is_vip_expire arrive as strings, not booleans. The three nested beans and
 * the lists are built by Gson in the same parse.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BramevioAllBean {
    /**
     * 默认优先展示的权益组
     */
    @SerializedName("default_select_equity")
    private String defaultSelectEquity;
    /**
     * The Java field name is plural but the JSON key is goods_equity. Only the annotation string
     * has to match the server key, so the field can be renamed freely.
     */
    @SerializedName("goods_equity")
    private List<ModuleGoodsEquity> goodsEquities;
    @SerializedName("module_list")
    private List<BramevioBean> moduleList;
    @SerializedName("equity_list")
    private List<EquityGroup> equityList;
    /**
     * This flag is kept as a String, so callers compare its text rather than test a boolean. It is
     * null when the key is absent.
     */
    @SerializedName("is_login")
    private String isLogin;
    /**
     * This flag is a String with the same null-when-absent rule as isLogin.
     */
    @SerializedName("is_vip_expire")
    private String isVipExpire;
    @SerializedName("banner_img")
    private String bannerImg;
    @SerializedName("banner_img_url")
    private String bannerImgUrl;
    /**
     * Gson parses this nested object into a UserDataBean, whose avatar, nick name and VIP type
     * getters return "" in place of null.
     */
    @SerializedName("user_data")
    private UserDataBean userData;
    @SerializedName("vip_expire_time")
    private String vipExpireTime;
    /**
     * VipDataBean has its own old_vip_type key, so that value can arrive both here and at the top
     * level. Gson fills the two fields independently.
     */
    @SerializedName("vip_data")
    private VipDataBean vipData;
    @SerializedName("price_tip")
    private String priceTip;
    @SerializedName("price_tip_url")
    private String priceTipUrl;
    @SerializedName("gift_dialog")
    private GiftDialogBean giftDialogBean;
    /**
     * This is the top-level copy of old_vip_type. Nothing in this class keeps it in step with
     * vipData.getOldVipType().
     */
    @SerializedName("old_vip_type")
    private String oldVipType;
    /**
     * The three lxj keys also appear on VipHeadAppendixBean. Each bean keeps its own parsed copy.
     */
    @SerializedName("lxj_gift_url")
    private String lxjGiftUrl;
    @SerializedName("lxj_book_url")
    private String lxjBookUrl;
    @SerializedName("lxj_book_msg")
    private String lxjBookMsg;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getDefaultSelectEquity() {
        return defaultSelectEquity;
    }

    /**
     * Returns the stored list reference, so a caller that adds or removes items changes this
     * bean's list too.
     */
    public List<EquityGroup> getEquityList() {
        return equityList;
    }

    public GiftDialogBean getGiftDialogBean() {
        return giftDialogBean;
    }

    public List<ModuleGoodsEquity> getGoodsEquities() {
        return goodsEquities;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getIsVipExpire() {
        return isVipExpire;
    }

    public String getLxjBookMsg() {
        return lxjBookMsg;
    }

    public String getLxjBookUrl() {
        return lxjBookUrl;
    }

    public String getLxjGiftUrl() {
        return lxjGiftUrl;
    }

    /**
     * Returns the same list object Gson created, not a copy. The result is null when module_list
     * is missing.
     */
    public List<BramevioBean> getModuleList() {
        return moduleList;
    }

    public String getOldVipType() {
        return oldVipType;
    }

    public String getPriceTip() {
        return priceTip;
    }

    public String getPriceTipUrl() {
        return priceTipUrl;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public VipDataBean getVipData() {
        return vipData;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setDefaultSelectEquity(String defaultSelectEquity) {
        this.defaultSelectEquity = defaultSelectEquity;
    }

    public void setEquityList(List<EquityGroup> equityList) {
        this.equityList = equityList;
    }

    public void setGiftDialogBean(GiftDialogBean giftDialogBean) {
        this.giftDialogBean = giftDialogBean;
    }

    public void setGoodsEquities(List<ModuleGoodsEquity> goodsEquities) {
        this.goodsEquities = goodsEquities;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsVipExpire(String isVipExpire) {
        this.isVipExpire = isVipExpire;
    }

    public void setLxjBookMsg(String lxjBookMsg) {
        this.lxjBookMsg = lxjBookMsg;
    }

    public void setLxjBookUrl(String lxjBookUrl) {
        this.lxjBookUrl = lxjBookUrl;
    }

    public void setLxjGiftUrl(String lxjGiftUrl) {
        this.lxjGiftUrl = lxjGiftUrl;
    }

    public void setModuleList(List<BramevioBean> moduleList) {
        this.moduleList = moduleList;
    }

    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }

    public void setPriceTip(String priceTip) {
        this.priceTip = priceTip;
    }

    public void setPriceTipUrl(String priceTipUrl) {
        this.priceTipUrl = priceTipUrl;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public void setVipData(VipDataBean vipData) {
        this.vipData = vipData;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }
}
