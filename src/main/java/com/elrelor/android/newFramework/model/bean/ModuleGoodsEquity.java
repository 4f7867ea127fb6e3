/*
 * Carries one goods equity module parsed by Gson: price texts, a buy button, a tip, share fields,
 * gift data and a nested ModuleGoodsEquityDesc with its equity rows. Most fields map to JSON keys
 * through @SerializedName. isShowArrow and hash have no annotation, so Gson matches them under its
 * field naming policy, which by default uses the Java names, and their setters let code fill them
 * after parsing. Accessors only store and return fields, except the mini_program_path pair, which
 * turns null into an empty string. The nested TipBean and BuyBtnBean are separate from the classes
 * of the same names in ModelEquityItem.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 三体vip等级权益（三体说vip、三体vip） 模块：数据类
 */
public class ModuleGoodsEquity {

    @SerializedName("title")
    private String title;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("equity_group")
    private String equityGroup;
    /**
     * Uses the nested TipBean below, which has a link key beside link_url and title.
     */
    @SerializedName("tip")
    private TipBean tip;
    @SerializedName("type")
    private String type;
    /**
     * price, ori_price and price_text are three separate strings, and nothing here builds one from
     * the others, so each stays null unless its own key is sent.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("ori_price")
    private String oriPrice;
    @SerializedName("price_text")
    private String priceText;
    @SerializedName("promotion_text")
    private String promotionText;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("buy_btn")
    private BuyBtnBean buyBtn;
    /**
     * Read from the key goods_type; as an int primitive, a missing key gives 0.
     */
    @SerializedName("goods_type")
    private int goodsType;
    /**
     * protocol and protocol_black are parallel strings with no fallback between them; choosing one
     * is left to the caller.
     */
    @SerializedName("protocol")
    private String protocol;
    @SerializedName("protocol_black")
    private String protocolBlack;
    @SerializedName("background_img")
    private String backgroundImg;
    /**
     * Typed as the top-level ModuleGoodsEquityDesc, whose rows are DescBean and not
     * ModelEquityItem's EquityDescBean.
     */
    @SerializedName("goods_equity_desc")
    private ModuleGoodsEquityDesc goodsEquityDesc;
    @SerializedName("h5_share_link")
    private String h5ShareLink;
    @SerializedName("share_img")
    private String shareImg;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("h5_gift_link")
    private String h5GiftLink;
    @SerializedName("share_desc")
    private String shareDesc;
    private boolean isShowArrow;
    private int hash;
    /**
     * Kept as a string, so a JSON boolean or number arrives as its text form and callers must
     * compare text.
     */
    @SerializedName("is_active")
    private String isActive;
    /**
     * Gson sets fields by reflection and skips the setter, so this field itself can be null after
     * parsing; the getter below covers that case.
     */
    @SerializedName("mini_program_path")
    private String miniProgramPath;

    /**
     * A nested object that stays null when gift_data is absent, so callers check it before use.
     */
    @SerializedName("gift_data")
    private GiftDataBean giftDatas; //小礼包数据
    @SerializedName("gift_remark")
    private String giftRemark;
    @SerializedName("unit")
    private String unit;





    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getEquityGroup() {
        return equityGroup;
    }

    public void setEquityGroup(String equityGroup) {
        this.equityGroup = equityGroup;
    }

    public TipBean getTip() {
        return tip;
    }

    public void setTip(TipBean tip) {
        this.tip = tip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public BuyBtnBean getBuyBtn() {
        return buyBtn;
    }

    public void setBuyBtn(BuyBtnBean buyBtn) {
        this.buyBtn = buyBtn;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocolBlack() {
        return protocolBlack;
    }

    public void setProtocolBlack(String protocolBlack) {
        this.protocolBlack = protocolBlack;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public ModuleGoodsEquityDesc getGoodsEquityDesc() {
        return goodsEquityDesc;
    }

    public void setGoodsEquityDesc(ModuleGoodsEquityDesc goodsEquityDesc) {
        this.goodsEquityDesc = goodsEquityDesc;
    }

    public String getH5ShareLink() {
        return h5ShareLink;
    }

    public void setH5ShareLink(String h5ShareLink) {
        this.h5ShareLink = h5ShareLink;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getH5GiftLink() {
        return h5GiftLink;
    }

    public void setH5GiftLink(String h5GiftLink) {
        this.h5GiftLink = h5GiftLink;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * The getter uses the is-prefixed boolean form. The setter writes the field by its bare name,
     * which works because the parameter is named showArrow, not isShowArrow.
     */
    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public int getHash() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Null becomes an empty string, so callers can test isEmpty() without a null check, even when
     * Gson left the field null.
     */
    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    /**
     * Also turns null into an empty string, so after this setter the field holds a non-null
     * string; for example, setMiniProgramPath(null) followed by getMiniProgramPath() returns "".
     */
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath == null ? "" : miniProgramPath;
    }

    public GiftDataBean getGiftDatas() {
        return giftDatas;
    }

    public void setGiftDatas(GiftDataBean giftDatas) {
        this.giftDatas = giftDatas;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Unlike ModelEquityItem.TipBean, this one has both link and link_url, each mapped to its own
     * field, so Gson fills them independently.
     */
    public static class TipBean {

        @SerializedName("link")
        private String link;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("title")
        private String title;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Button data with style strings, texts, a nested PopDataBean and promotion fields; every
     * value is stored as given.
     */
    public static class BuyBtnBean {

        @SerializedName("background_color")
        private String backgroundColor;
        @SerializedName("float_text")
        private String floatText;
        @SerializedName("text")
        private String text;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("background_img")
        private String backgroundImg;
        /**
         * Nested object that is null when pop_data is absent, so callers check it before use.
         */
        @SerializedName("pop_data")
        private PopDataBean popData;


        @SerializedName("top_msg")
        private String topMsg;  //弹框的提示
        @SerializedName("bottom_text")
        private String bottomText;
        @SerializedName("promotion_text")
        private String promotionText;
        /**
         * Kept as a string; nothing here parses it as a date or time, so the caller reads its
         * format and must handle bad text.
         */
        @SerializedName("promotion_end_time")
        private String promotionEndTime;








        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getFloatText() {
            return floatText;
        }

        public void setFloatText(String floatText) {
            this.floatText = floatText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public PopDataBean getPopData() {
            return popData;
        }

        public void setPopData(PopDataBean popData) {
            this.popData = popData;
        }



        public String getTopMsg() {
            return topMsg;
        }

        public void setTopMsg(String topMsg) {
            this.topMsg = topMsg;
        }

        public String getBottomText() {
            return bottomText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public String getPromotionText() {
            return promotionText;
        }

        public void setPromotionText(String promotionText) {
            this.promotionText = promotionText;
        }

        public String getPromotionEndTime() {
            return promotionEndTime;
        }

        public void setPromotionEndTime(String promotionEndTime) {
            this.promotionEndTime = promotionEndTime;
        }







    }

}
