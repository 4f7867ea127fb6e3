/*
 * Holds one JSON response decoded with Gson. Each field takes the value of the key named in its
 * SerializedName annotation, and nested objects and arrays become UserDataBean, VipDataBean and
 * lists of BramevioBean. Gson fills the private fields directly, so the getters and setters serve
 * the rest of the app rather than parsing. Every field is a reference type, so any key absent from
 * the JSON leaves its field null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BramevioAllBean1 {

    /**
     * The annotation value, not the Java field name, must match the JSON key: renaming the field
     * is harmless, but changing the string stops that key from decoding.
     */
    @SerializedName("banner_img")
    private String bannerImg;
    @SerializedName("banner_img_url")
    private String bannerImgUrl;
    /**
     * Both equity_list and module_list are read as BramevioBean items. A missing key leaves the
     * list null rather than empty, so callers must check before iterating.
     */
    @SerializedName("equity_list")
    private List<BramevioBean> equityList;
    /**
     * Flags such as is_login and is_vip_expire are kept as String, so callers compare text and
     * must handle null rather than test a boolean.
     */
    @SerializedName("is_login")
    private String isLogin;
    @SerializedName("is_vip_expire")
    private String isVipExpire;
    @SerializedName("lxj_book_msg")
    private String lxjBookMsg;
    @SerializedName("lxj_book_url")
    private String lxjBookUrl;
    @SerializedName("lxj_gift_url")
    private String lxjGiftUrl;
    @SerializedName("module_list")
    private List<BramevioBean> moduleList;
    @SerializedName("old_vip_type")
    private String oldVipType;
    @SerializedName("price_tip")
    private String priceTip;
    @SerializedName("price_tip_url")
    private String priceTipUrl;
    /**
     * This is a nested object, and a missing or JSON-null user_data leaves it null, so check it
     * before calling its getters.
     */
    @SerializedName("user_data")
    private UserDataBean userData;
    @SerializedName("vip_data")
    private VipDataBean vipData;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public List<BramevioBean> getEquityList() {
        return equityList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are visible through
     * getEquityList.
     */
    public void setEquityList(List<BramevioBean> equityList) {
        this.equityList = equityList;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getIsVipExpire() {
        return isVipExpire;
    }

    public void setIsVipExpire(String isVipExpire) {
        this.isVipExpire = isVipExpire;
    }

    public String getLxjBookMsg() {
        return lxjBookMsg;
    }

    public void setLxjBookMsg(String lxjBookMsg) {
        this.lxjBookMsg = lxjBookMsg;
    }

    public String getLxjBookUrl() {
        return lxjBookUrl;
    }

    public void setLxjBookUrl(String lxjBookUrl) {
        this.lxjBookUrl = lxjBookUrl;
    }

    public String getLxjGiftUrl() {
        return lxjGiftUrl;
    }

    public void setLxjGiftUrl(String lxjGiftUrl) {
        this.lxjGiftUrl = lxjGiftUrl;
    }

    public List<BramevioBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<BramevioBean> moduleList) {
        this.moduleList = moduleList;
    }

    public String getOldVipType() {
        return oldVipType;
    }

    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }

    public String getPriceTip() {
        return priceTip;
    }

    public void setPriceTip(String priceTip) {
        this.priceTip = priceTip;
    }

    public String getPriceTipUrl() {
        return priceTipUrl;
    }

    public void setPriceTipUrl(String priceTipUrl) {
        this.priceTipUrl = priceTipUrl;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public VipDataBean getVipData() {
        return vipData;
    }

    public void setVipData(VipDataBean vipData) {
        this.vipData = vipData;
    }
}
