/*
 * Holds the full detail response for one book: author data, subscription state, home-tab modules,
 * the tab list, prices and share fields, each bound by Gson to the JSON key in its
 * @SerializedName. The nested objects are LibDetailsAuthorEntity, LibDetailsSubEntity,
 * LibHomeTabEntity and LibTabEntity, so one parse fills the whole tree. Only the mini program path
 * is normalized: its getter and setter both turn null into an empty string, while every other
 * accessor returns or stores its value unchanged.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization walks the nested entities and lists, so each of
 * those types has to be serializable too.
 */
public class LibDetailsEntity implements Serializable {
    @SerializedName("author_data")
    private LibDetailsAuthorEntity authorData;//作者信息
    @SerializedName("buy_link_url")
    private String buyLinkUrl;//购买链接
    @SerializedName("home_tab")
    private List<LibHomeTabEntity> homeTab;//首页的数据
    @SerializedName("library_id")
    private String libraryId;//书本的id
    @SerializedName("mini_program_path")
    private String miniProgramPath;//小程序路径
    /**
     * price and total_price are separate string fields, and nothing here relates them or parses
     * them.
     */
    @SerializedName("price")
    private String price;//价格
    @SerializedName("promotion_text")
    private String promotionText;//营销文字
    @SerializedName("share_small_image")
    private String shareSmallImage;
    @SerializedName("share_subtitle")
    private String shareSubtitle;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("sub_data")
    private LibDetailsSubEntity subData;//订阅的数据
    @SerializedName("tab_data")
    private List<LibTabEntity> tabData;
    @SerializedName("total_price")
    private String totalPrice;//总价格

    public LibDetailsAuthorEntity getAuthorData() {
        return authorData;
    }

    public String getBuyLinkUrl() {
        return buyLinkUrl;
    }

    public List<LibHomeTabEntity> getHomeTab() {
        return homeTab;
    }

    public String getLibraryId() {
        return libraryId;
    }

    /**
     * The null check is repeated here because Gson fills miniProgramPath by reflection without
     * calling the setter. A missing mini_program_path key therefore still leaves the field null
     * after parsing, and this getter returns "" in its place.
     */
    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public String getShareSmallImage() {
        return shareSmallImage;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public LibDetailsSubEntity getSubData() {
        return subData;
    }

    /**
     * Returns null, not an empty list, when tab_data is absent.
     */
    public List<LibTabEntity> getTabData() {
        return tabData;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setAuthorData(LibDetailsAuthorEntity authorData) {
        this.authorData = authorData;
    }

    public void setBuyLinkUrl(String buyLinkUrl) {
        this.buyLinkUrl = buyLinkUrl;
    }

    public void setHomeTab(List<LibHomeTabEntity> homeTab) {
        this.homeTab = homeTab;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    /**
     * Stores "" for null, so a value set through code is never null. An empty string passes
     * through unchanged.
     */
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath == null ? "" : miniProgramPath;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public void setShareSmallImage(String shareSmallImage) {
        this.shareSmallImage = shareSmallImage;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubData(LibDetailsSubEntity subData) {
        this.subData = subData;
    }

    public void setTabData(List<LibTabEntity> tabData) {
        this.tabData = tabData;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
